/*
 * A static Context holder that stays null until it is assigned.
 */
package app.tordebex;

import android.content.Context;

/** 来电秀用到的 Context，功能入口处设好 */
public class AppContext {
    public static Context context;
}

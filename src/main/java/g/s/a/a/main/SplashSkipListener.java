/*
 * Declares one callback, skipNextPager, which takes no arguments and returns nothing.
 */
package g.s.a.a.main;

public interface SplashSkipListener {
    void skipNextPager();
}

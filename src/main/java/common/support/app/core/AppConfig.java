package common.support.app.core;

// 应用依赖的开发商 SDK 版本
public class AppConfig {
    public static String relyVersion = "1.0.0";
}

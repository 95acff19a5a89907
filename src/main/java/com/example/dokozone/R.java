package com.example.dokozone;

public final class R {

  private R() {}

  public static final class color {

    public static int black = 2131034145;

    public static int brand_orange = 2131034146;

    public static int brand_orange_dark = 2131034147;

    public static int ic_launcher_background = 2131034223;

    public static int purple_200 = 2131034858;

    public static int purple_500 = 2131034859;

    public static int purple_700 = 2131034860;

    public static int splash_accent = 2131034867;

    public static int splash_bg = 2131034868;

    public static int splash_gradient_center = 2131034869;

    public static int splash_gradient_end = 2131034870;

    public static int splash_gradient_start = 2131034871;

    public static int splash_text_primary = 2131034872;

    public static int splash_text_secondary = 2131034873;

    public static int teal_200 = 2131034880;

    public static int teal_700 = 2131034881;

    public static int white = 2131034884;

    private color() {}
  }

  public static final class drawable {

    public static int ic_launcher_background = 2131165346;

    public static int ic_launcher_foreground = 2131165347;

    public static int ic_stat_onesignal_default = 2131165357;

    public static int splash = 2131165431;

    public static int splash_background = 2131165432;

    public static int splash_icon = 2131165433;

    private drawable() {}
  }

  public static final class id {

    public static int btnRetry = 2131230825;

    public static int errorLayout = 2131230907;

    public static int main = 2131230971;

    public static int progressBar = 2131231089;

    public static int splashFooter = 2131231143;

    public static int splashLogo = 2131231144;

    public static int splashProgress = 2131231145;

    public static int splashTagline = 2131231146;

    public static int splashTitle = 2131231147;

    public static int swipeContainer = 2131231170;

    public static int webView = 2131231231;

    private id() {}
  }

  public static final class layout {

    public static int activity_main = 2131427356;

    public static int activity_splash = 2131427357;

    private layout() {}
  }

  public static final class mipmap {

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class string {

    public static int app_name = 2131755036;

    public static int error_message = 2131755069;

    public static int error_title = 2131755070;

    public static int retry = 2131755195;

    public static int splash_logo_desc = 2131755202;

    public static int splash_tagline = 2131755203;

    public static int splash_title = 2131755204;

    public static int splash_trust_badge = 2131755205;

    public static int splash_website = 2131755206;

    private string() {}
  }

  public static final class style {

    public static int Theme_DJGaming = 2131821096;

    public static int Theme_DJGaming_Splash = 2131821097;

    public static int Theme_DJGaming_Starting = 2131821098;

    private style() {}
  }

  public static final class xml {

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int file_paths = 2131951618;

    private xml() {}
  }
}

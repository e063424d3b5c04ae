package com.qualano.passwordgenerator;

@SuppressWarnings("unused")
public final class R {

  private R() {}

  public static final class array {


    public static int Languages=2130903040;
    public static int LanguagesValues=2130903041;
    public static int Themes=2130903042;
    public static int ThemesValues=2130903043;

    private array() {
    }
  }

  public static final class color {


    public static int back=2131099677;

    public static int back_layer=2131099678;

    public static int black=2131099683;

    public static int white=2131100408;

    private color() {
    }
  }

  public static final class drawable {


    public static int baseline_type_specimen_24=2131230846;

    public static int for_layer=2131230879;

    public static int ic_copy=2131230886;

    public static int ic_delete=2131230887;

    public static int ic_launcher_background=2131230889;

    public static int ic_launcher_foreground=2131230890;

    public static int ic_theme=2131230899;

    private drawable() {
    }
  }

  public static final class id {


    public static int about=2131296270;

    public static int bannerAdView=2131296347;

    public static int btn_copy=2131296364;

    public static int btn_delete=2131296365;

    public static int dateTime=2131296406;

    public static int et_passwords_count=2131296448;

    public static int generateButton=2131296469;

    public static int lengthEditText=2131296507;

    public static int list_view=2131296514;

    public static int lowercaseCheckBox=2131296516;

    public static int myTextView=2131296578;

    public static int numberCheckBox=2131296597;

    public static int passwords=2131296625;

    public static int passwordsLayout=2131296626;

    public static int passwords_count=2131296627;

    public static int rate=2131296642;

    public static int saveButton=2131296655;

    public static int settings=2131296681;

    public static int settings_container=2131296682;

    public static int signCheckBox=2131296689;

    public static int uppercaseCheckBox=2131296774;

    private id() {
    }
  }

  public static final class layout {


    public static int activity_about=2131492892;

    public static int activity_main=2131492893;

    public static int activity_passwords=2131492894;

    public static int activity_settings=2131492895;

    public static int activity_splash_screen=2131492896;

    public static int my_list=2131492969;

    private layout() {
    }
  }

  public static final class menu {


    public static int menu_items=2131623936;

    private menu() {
    }
  }

  public static final class mipmap {


    public static int ic_launcher=2131689472;

    public static int ic_launcher_foreground=2131689473;

    public static int ic_launcher_round=2131689474;

    public static int new_main_icon=2131689475;

    public static int new_main_icon_round=2131689476;

    private mipmap() {
    }
  }

  public static final class string {


    public static int about=2131820571;

    public static int app_name=2131820573;

    public static int general=2131820614;

    public static int generate=2131820615;

    public static int generate_error=2131820616;

    public static int generated_password=2131820617;

    public static int language=2131820621;

    public static int language_summary=2131820622;

    public static int lowercase=2131820623;

    public static int numbers=2131820731;

    public static int password_copy=2131820739;

    public static int password_length=2131820740;

    public static int passwords=2131820742;

    public static int passwords_count=2131820743;

    public static int privacy_policy=2131820749;

    public static int rate=2131820750;

    public static int save=2131820758;

    public static int saved=2131820759;

    public static int settings=2131820764;

    public static int symbols=2131820769;

    public static int theme=2131820770;

    public static int theme_summary=2131820771;

    public static int uppercase=2131820772;

    public static int version=2131820775;

    private string() {
    }
  }

  public static final class style {


    public static int Base_Theme_PasswordGenerator=2131886200;

    public static int Theme_PasswordGenerator=2131886739;

    private style() {
    }
  }

  public static final class xml {


    public static int backup_rules=2132017152;

    public static int data_extraction_rules=2132017153;

    public static int settings=2132017156;

    private xml() {
    }
  }
}

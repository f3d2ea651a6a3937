package androidx.cardview;

public final class R {

  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130968796;
    public static final int cardCornerRadius = 2130968797;
    public static final int cardElevation = 2130968798;
    public static final int cardMaxElevation = 2130968800;
    public static final int cardPreventCornerOverlap = 2130968801;
    public static final int cardUseCompatPadding = 2130968802;
    public static final int cardViewStyle = 2130968803;
    public static final int contentPadding = 2130968967;
    public static final int contentPaddingBottom = 2130968968;
    public static final int contentPaddingLeft = 2130968970;
    public static final int contentPaddingRight = 2130968971;
    public static final int contentPaddingTop = 2130968973;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099698;
    public static final int cardview_light_background = 2131099699;
    public static final int cardview_shadow_end_color = 2131099700;
    public static final int cardview_shadow_start_color = 2131099701;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165270;
    public static final int cardview_default_elevation = 2131165271;
    public static final int cardview_default_radius = 2131165272;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2132017184;
    public static final int CardView = 2132017464;
    public static final int CardView_Dark = 2132017465;
    public static final int CardView_Light = 2132017466;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;
    public static final int[] CardView = { 16843071, 16843072, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968967, 2130968968, 2130968970, 2130968971, 2130968973 };

    private styleable() {}
  }
}

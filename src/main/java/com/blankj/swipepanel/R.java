package com.blankj.swipepanel;

public final class R {
  private R() {}

  public static final class attr {
    public static final int bottomDrawable = 2130968740;
    public static final int bottomEdgeSize = 2130968741;
    public static final int bottomSwipeColor = 2130968745;
    public static final int isBottomCenter = 2130969136;
    public static final int isBottomEnabled = 2130969137;
    public static final int isLeftCenter = 2130969138;
    public static final int isLeftEnabled = 2130969139;
    public static final int isRightCenter = 2130969142;
    public static final int isRightEnabled = 2130969143;
    public static final int isTopCenter = 2130969144;
    public static final int isTopEnabled = 2130969145;
    public static final int leftDrawable = 2130969247;
    public static final int leftEdgeSize = 2130969248;
    public static final int leftSwipeColor = 2130969249;
    public static final int rightDrawable = 2130969504;
    public static final int rightEdgeSize = 2130969505;
    public static final int rightSwipeColor = 2130969506;
    public static final int topDrawable = 2130969803;
    public static final int topEdgeSize = 2130969804;
    public static final int topSwipeColor = 2130969805;

    private attr() {}
  }

  public static final class styleable {
    public static final int SwipePanel_bottomDrawable = 0;
    public static final int SwipePanel_bottomEdgeSize = 1;
    public static final int SwipePanel_bottomSwipeColor = 2;
    public static final int SwipePanel_isBottomCenter = 3;
    public static final int SwipePanel_isBottomEnabled = 4;
    public static final int SwipePanel_isLeftCenter = 5;
    public static final int SwipePanel_isLeftEnabled = 6;
    public static final int SwipePanel_isRightCenter = 7;
    public static final int SwipePanel_isRightEnabled = 8;
    public static final int SwipePanel_isTopCenter = 9;
    public static final int SwipePanel_isTopEnabled = 10;
    public static final int SwipePanel_leftDrawable = 11;
    public static final int SwipePanel_leftEdgeSize = 12;
    public static final int SwipePanel_leftSwipeColor = 13;
    public static final int SwipePanel_rightDrawable = 14;
    public static final int SwipePanel_rightEdgeSize = 15;
    public static final int SwipePanel_rightSwipeColor = 16;
    public static final int SwipePanel_topDrawable = 17;
    public static final int SwipePanel_topEdgeSize = 18;
    public static final int SwipePanel_topSwipeColor = 19;
    public static final int[] SwipePanel = {
      0x7f0400a4, 0x7f0400a5, 0x7f0400a9, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0403a0, 0x7f0403a1,
      0x7f0403a2, 0x7f0404cb, 0x7f0404cc, 0x7f0404cd
    };

    private styleable() {}
  }
}

/*
 * Wraps one template block with an integer type, so a multi-type list adapter can choose a layout
 * through getItemType.
 */
package com.elbevio.teacher.live.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elbevio.teacher.live.ui.home.bean.HomeBean.HomeTemplateInfo;
import com.draletix.common.keepsource.IKeepSource;

public class HomeMultipleItem implements MultiItemEntity, IKeepSource {

  public static final int TYPE_BANNER = 101;
  public static final int TYPE_FUNCTION = 102;
  public static final int TYPE_LIST = 103;
  public static final int TYPE_GRID = 104;

  private HomeTemplateInfo info;
  /**
   * Set only in the constructor and never changed after. HomeFragment supplies the block's
   * templateId here, for example 103 for a block whose templateId is 103.
   */
  private int itemType;

  public HomeMultipleItem(int type, HomeTemplateInfo info) {
    this.info = info;
    this.itemType = type;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public HomeTemplateInfo getInfo() {
    return info;
  }

  public void setInfo(HomeTemplateInfo info) {
    this.info = info;
  }
}

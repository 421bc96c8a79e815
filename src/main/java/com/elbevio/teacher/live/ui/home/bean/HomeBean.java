/*
 * Models the home-screen response as a status code, a message and a list of template blocks. Each
 * block pairs a templateId with content: a course list, a "more" flag with its schema, an item id
 * and a title. HomeFragment turns each block into one list row, using templateId as the row type.
 * It also feeds the first block's course list to the banner.
 */
package com.elbevio.teacher.live.ui.home.bean;

import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.draletix.common.keepsource.IKeepSource;

import java.util.List;

public class HomeBean implements IKeepSource {

    private int code;
    private String msg;
    /**
     * A null or empty list is treated by HomeFragment.showHomeData as a failed load and shows the
     * error page.
     */
    private List<HomeTemplateInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeTemplateInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<HomeTemplateInfo> data) {
        this.data = data;
    }

    public static class HomeTemplateInfo implements IKeepSource {

        private ContentData content;
        /**
         * HomeFragment passes this value unchanged as the row's item type, so it is compared
         * against HomeMultipleItem's TYPE_ constants (101 to 104).
         */
        private int templateId;

        public ContentData getContent() {
            return content;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setContent(ContentData content) {
            this.content = content;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public static class ContentData implements IKeepSource {

            /**
             * For the first block in data, this list becomes the banner's items. If it is null,
             * the banner keeps its previous items.
             */
            private List<CourseItemInfo> list;
            private boolean more;
            private String moreSchema;
            private int itemId;
            private String title;

            public List<CourseItemInfo> getList() {
                return list;
            }

            public boolean isMore() {
                return more;
            }

            public String getMoreSchema() {
                return moreSchema;
            }

            public void setList(List<CourseItemInfo> list) {
                this.list = list;
            }

            public void setMore(boolean more) {
                this.more = more;
            }

            public void setMoreSchema(String moreSchema) {
                this.moreSchema = moreSchema;
            }

            public int getItemId() {
                return itemId;
            }

            public String getTitle() {
                return title;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}

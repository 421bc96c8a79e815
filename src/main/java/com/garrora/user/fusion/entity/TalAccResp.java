/*
 * Holds the reply shapes for account operations as public static nested classes, almost all with
 * public fields and no logic. The exceptions are MergeCheckResp, whose fields are private behind
 * getters and setters, and a few classes whose toString builds a readable dump. TokenResp nests
 * AppBean and NoticeBean and is reused as SetPasswordWithLoginResp.login_data, so a change to it
 * reaches both replies. Numeric fields read 0 and strings and lists read null when a reply leaves
 * them unset.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;

public class TalAccResp {

    public static class AccountSharedInfoResp {
        public String message;
        public List<ApplistBean> applist;
        /**
         * shouldRemind is an int, so it reads 0 whenever it is not populated.
         */
        public int shouldRemind;

        public static class ApplistBean {
            public String name;
            public String icon;
        }
    }

    public static class AddressListResp {
        public List<TalAccAddressEntity> list;
    }


    public static class SafeInfoResp {
        public String password;
        public String phone;
    }

    public static class StringResp {
        public String result;
        /**
         * modify_time is a long here, whereas ModifyAccountGroupUserResp and ModifyGroupAvatarResp
         * hold it as a String.
         */
        public long modify_time;

        public StringResp() {
        }

        /**
         * Lets a reply be built directly from a result and a timestamp; the no-argument
         * constructor leaves result null and modify_time 0.
         */
        public StringResp(String result, long modify_time) {
            this.result = result;
            this.modify_time = modify_time;
        }
    }


    public static class CheckPhoneResp {
        public String tag;
    }


    public static class TokenResp {
        public String tal_token;
        public String code;
        public String tal_id;
        public int token_type;  // 1.正常 2.新账号
        public int tal_type;
        public int dispatch_type;  //1，合并账号 2，分账账号
        public int color;
        public int radius;
        public int login_ad;
        public String title;
        public String btnContent;
        public String content;
        public TalAccMergeInfo merge_info;
        public ArrayList<AppBean> division_list;
        public NoticeBean notice;
        public String account;

        @Override
        public String toString() {
            // The dump leaves out login_ad, btnContent and account. notice prints through
            // NoticeBean.toString, division_list prints through ArrayList and then
            // AppBean.toString, and any null field shows as the text null.
            return "TokenResp{" +
                    "tal_token='" + tal_token + '\'' +
                    ", code='" + code + '\'' +
                    ", tal_id='" + tal_id + '\'' +
                    ", token_type=" + token_type +
                    ", tal_type=" + tal_type +
                    ", notice=" + notice +
                    ", dispatch_type=" + dispatch_type +
                    ", merge_info=" + merge_info +
                    ", division_list=" + division_list +
                    ", color=" + color +
                    ", radius=" + radius +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        public static class AppBean {
            public String name;
            public String hk_name;
            public String icon;

            public String client_group;

            @Override
            public String toString() {
                return "AppBean{" +
                        "name='" + name + '\'' +
                        ", hk_name='" + hk_name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", client_group='" + client_group + '\'' +
                        '}';
            }
        }

        public static class NoticeBean {
            public String msg;
            public int code;

            @Override
            public String toString() {
                return "NoticeBean{" +
                        "msg='" + msg + '\'' +
                        ", code=" + code +
                        '}';
            }
        }

    }

    public static class SetPasswordWithLoginResp {
        public String result;
        public TokenResp login_data;
    }

    public static class AddAddressResp {
        public String addr_id;
    }

    public static class UploadAvatarResp {
        public String avatar_url;
    }

    public static class GetGroupLogInfoResp {
        public List<String> jsonData;
    }

    public static class PhoneCodeListResp {
        public List<TalAccPhoneCodeEntity> list;
    }

    public static class ForeignPhoneCodeListResp {
        public List<TalAccForeignPhoneCodeEntity> list;

        @Override
        public String toString() {
            // Delegates to the list's own toString, which prints each entity's toString in order,
            // or null when list is unset.
            return "ForeignPhoneCodeListResp{" +
                    "list=" + list +
                    '}';
        }
    }

    public static class CheckPasswordResp {
        public String tag;
    }

    public static class TouristLoginResp {
        public String tal_id;
        public String tal_token;
        public int tal_type;
        public int tal_role;
    }

    public static class GroupAccountListResp {
        /**
         * count is a String, so it must be parsed before it can be compared with list.size().
         */
        public String count;
        public List<InfoBean> list;

        public static class InfoBean {
            public String tal_id;
            public String phone;
            public String email;
            public String role;
            public String tal_name;
            public String member_type;  //子账号为0 ，主账号为1
            public String status;  //当前处理登录状态为1，其他为0
        }
    }

    public static class ChangeGroupAccountLoginResp {
        public String code;
        /**
         * code and token_type are Strings here, while TokenResp keeps token_type as an int, so the
         * two replies cannot share parsing of that field.
         */
        public String token_type;
        public String tal_token;
    }

    public static class ModifyAccountGroupUserResp {
        public String modify_time;
    }

    public static class ModifyGroupAvatarResp {
        public String avatar_url;
        public String modify_time;
    }

    public static class MergeCheckResp {

        /**
         * Unlike its sibling classes, this one keeps its fields private and reachable only through
         * the accessors below; stat is an int and reads 0 until set.
         */
        private String symbol;
        private String text;
        private int stat;
        private String tal_token;
        private String tal_id;

        public int getStat() {
            return stat;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTal_id() {
            return tal_id;
        }

        public String getTal_token() {
            return tal_token;
        }

        public String getText() {
            return text;
        }

        public void setStat(int stat) {
            this.stat = stat;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTal_id(String tal_id) {
            this.tal_id = tal_id;
        }

        public void setTal_token(String tal_token) {
            this.tal_token = tal_token;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // Prints every private field, with the strings quoted and stat unquoted; unset strings
            // show as null.
            return "MergeCheckResp{" +
                    "symbol='" + symbol + '\'' +
                    ", text='" + text + '\'' +
                    ", stat=" + stat +
                    ", tal_token='" + tal_token + '\'' +
                    ", tal_id='" + tal_id + '\'' +
                    '}';
        }
    }
}

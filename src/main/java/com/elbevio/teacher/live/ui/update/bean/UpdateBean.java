/*
 * Models the reply of the app-update check: top-level status fields plus a nested DataDTO with the
 * release details. UpdateRepository fills it from the Retrofit response body. When the request
 * fails, it builds an empty one that carries only an error message.
 */
package com.elbevio.teacher.live.ui.update.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.draletix.common.keepsource.IKeepSource;

/**
 * Extends BaseBean, which supplies the success flag and the error info that UpdateRepository sets
 * on it.
 */
public class UpdateBean extends BaseBean {

    /**
     * A top-level code kept apart from stat and from the code inside DataDTO; nothing here links
     * them.
     */
    private Integer code;

    public DataDTO getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStat() {
        return stat;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * Declared after their accessors. Every field is a boxed type or a String, so any value
     * missing from the reply stays null, not zero.
     */
    private DataDTO data;
    private String error;
    private String msg;
    private Integer stat;
    private String trackId;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Static nested, so it can be built without an UpdateBean instance; it repeats code and msg at
     * its own level.
     */
    public static class DataDTO implements IKeepSource {
        private Integer code;
        private String msg;
        /**
         * Kept as a plain string; nothing in this class checks it.
         */
        private String packageMd5;
        private Integer releaseType;
        private Integer upgradeMode;
        private String upgradeMsg;
        private String url;
        /**
         * The version appears twice, as text here and as an Integer in versionNumber; neither is
         * derived from the other.
         */
        private String version;
        private Integer versionNumber;

        public Integer getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getPackageMd5() {
            return packageMd5;
        }

        public Integer getReleaseType() {
            return releaseType;
        }

        public Integer getUpgradeMode() {
            return upgradeMode;
        }

        public String getUpgradeMsg() {
            return upgradeMsg;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public Integer getVersionNumber() {
            return versionNumber;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPackageMd5(String packageMd5) {
            this.packageMd5 = packageMd5;
        }

        public void setReleaseType(Integer releaseType) {
            this.releaseType = releaseType;
        }

        public void setUpgradeMode(Integer upgradeMode) {
            this.upgradeMode = upgradeMode;
        }

        public void setUpgradeMsg(String upgradeMsg) {
            this.upgradeMsg = upgradeMsg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionNumber(Integer versionNumber) {
            this.versionNumber = versionNumber;
        }
    }


}

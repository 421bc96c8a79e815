/*
 * Holds a graphic-verification reply: a captcha string plus a FixText block of display texts for a
 * title, prefix, suffix, hint and confirm label. Both classes keep private fields behind plain
 * getters and setters with no checks, so any value, null included, is stored as given.
 */
package com.garrora.user.fusion.entity;

public class TalAccResponseGraphicsVerify {

    private FixText fix_text;
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }

    public FixText getFix_text() {
        return fix_text;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setFix_text(FixText fix_text) {
        this.fix_text = fix_text;
    }

    @Override
    public String toString() {
        // fix_text prints through FixText.toString, or as null when unset; captcha is quoted but
        // the nested block is not.
        return "TalAccResponseGraphicsVerify{" +
                "fix_text=" + fix_text +
                ", captcha='" + captcha + '\'' +
                '}';
    }

    public static class FixText {

        private String title;
        private String prefix_text;
        private String suffix_text;
        private String hint;
        private String confirm_text;

        public String getConfirm_text() {
            return confirm_text;
        }

        public String getHint() {
            return hint;
        }

        public String getPrefix_text() {
            return prefix_text;
        }

        public String getSuffix_text() {
            return suffix_text;
        }

        public String getTitle() {
            return title;
        }

        public void setConfirm_text(String confirm_text) {
            this.confirm_text = confirm_text;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setPrefix_text(String prefix_text) {
            this.prefix_text = prefix_text;
        }

        public void setSuffix_text(String suffix_text) {
            this.suffix_text = suffix_text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Quotes each of the five texts in declaration order; a missing text shows as 'null'
            // inside the quotes.
            return "FixText{" +
                    "title='" + title + '\'' +
                    ", prefix_text='" + prefix_text + '\'' +
                    ", suffix_text='" + suffix_text + '\'' +
                    ", hint='" + hint + '\'' +
                    ", confirm_text='" + confirm_text + '\'' +
                    '}';
        }
    }
}

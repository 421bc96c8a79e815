package com.elbevio.teacher.live.wxapi;

/**
 * The messageExt JSON that WeChat hands back when a shared card is opened: {"schemaUrl": "..."}.
 */
public class SchemaFromWeChat {

    private String schemaUrl;

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }
}

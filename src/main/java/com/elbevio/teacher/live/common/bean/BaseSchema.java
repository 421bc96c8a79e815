package com.elbevio.teacher.live.common.bean;

import com.draletix.common.keepsource.IKeepSource;

/**
 * Base for items that open a page when tapped: schema is the xiaoyuan:// link that
 * SchemaConstant.handleSchema routes.
 */
public class BaseSchema implements IKeepSource {

    private String schema;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}

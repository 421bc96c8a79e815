/*
 * Wraps the list of collected items; toString defers to ArrayList.toString, which prints each
 * UserCollect through its own toString.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.draletix.common.keepsource.IKeepSource;

import java.util.ArrayList;

public class UserCollectResult implements IKeepSource {

    /**
     * Stays null until setList is called; getList hands back that same list object without
     * copying.
     */
    private ArrayList<UserCollect> list;

    public ArrayList<UserCollect> getList() {
        return list;
    }

    public void setList(ArrayList<UserCollect> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "UserCollectResult{" +
                "list=" + list +
                '}';
    }
}

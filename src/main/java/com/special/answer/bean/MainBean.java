/*
 * Immutable pair of Android resource ids, a drawable and a string, for one main-menu grid cell.
 */
package com.special.answer.bean;

/**
 * 主界面菜单项：图标与标题资源
 */
public class MainBean {
    private int iconRes;
    private int titleRes;

    public MainBean(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}

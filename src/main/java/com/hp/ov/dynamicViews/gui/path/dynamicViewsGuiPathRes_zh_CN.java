/*
 * Supplies Simplified Chinese texts for the same numbered keys, chosen by ResourceBundle lookup
 * for the zh_CN locale.
 */
package com.hp.ov.dynamicViews.gui.path;

import java.util.ListResourceBundle;

public class dynamicViewsGuiPathRes_zh_CN extends ListResourceBundle {
    /**
     * The returned array is what ListResourceBundle turns into its key lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Entry "18" keeps {0} as the source and {1} as the destination for setPathTitle. Entry "8"
     * reverses their order, which works because substitution is by index.
     */
    static final Object[][] contents = {
        { "1", "节点或接口:" },
        { "2", " 跳数" },
        { "3", "包括终端节点" },
        { "4", "{0} 的物理邻居" },
        { "5", "邻居视图" },
        { "6", "在选定设备的一定跳数内，选定设备及其连接器设备的图形化表示形式。" },
        { "7", "{0} 节点视图" },
        { "8", "严重程度至少为 {1} 的 {0} 节点视图" },
        { "9", "紧急报警" },
        { "10", "节点视图" },
        { "11", "设备" },
        { "12", "传入接口" },
        { "13", "传出接口" },
        { "14", "源节点:" },
        { "15", "目标节点:" },
        { "16", "管理工作站" },
        { "17", "必须为路径视图至少指定一个节点" },
        { "18", "从 {0} 到 {1} 的路径" },
        { "19", "路径视图" },
        { "20", "两节点之间的路径的图形化表示形式。此路径通过计算拓扑数据库中的最短路径确定。" },
        { "21", "必须为邻居视图指定一个节点" },
        { "22", "严重报警" },
        { "23", "非严重报警" },
        { "24", "警告" },
        { "25", "正常" },
        { "26", "名称(传入)" },
        { "27", "IP(传入)" },
        { "28", "状态(传入)" },
        { "29", "上次更改(传入)" },
        { "30", "名称(传出)" },
        { "31", "IP(传出)" },
        { "32", "状态(传出)" },
        { "33", "上次更改(传出)" },
    };
}

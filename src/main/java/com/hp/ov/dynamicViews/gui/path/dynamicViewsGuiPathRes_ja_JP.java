/*
 * Holds the Japanese texts for the ja_JP locale. For that locale, ResourceBundle lookup tries this
 * bundle before the plain ja bundle.
 */
package com.hp.ov.dynamicViews.gui.path;

import java.util.ListResourceBundle;

public class dynamicViewsGuiPathRes_ja_JP extends ListResourceBundle {
    /**
     * Because every key is present here, lookups under ja_JP never fall back to the ja parent's
     * copies.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The entries match the ja bundle key for key, and the {0} and {1} placeholders must stay
     * intact for MessageFormat.
     */
    static final Object[][] contents = {
        { "1", "ノードまたはインタフェース:" },
        { "2", " ホップ" },
        { "3", "終端ノードを含める" },
        { "4", "{0} の物理的近接接続" },
        { "5", "近接接続ビュー" },
        { "6", "選択したデバイスと、選択したデバイスから指定ホップ数以内に位置する、コネクタ・デバイスをグラフィカルに表示します。" },
        { "7", "{0} のノード・ビュー" },
        { "8", "重要度が {1} 以上の {0} のノード・ビュー" },
        { "9", "危険域" },
        { "10", "ノード・ビュー" },
        { "11", "デバイス" },
        { "12", "受信インタフェース" },
        { "13", "送信インタフェース" },
        { "14", "ソース・ノード:" },
        { "15", "デスティネーション・ノード:" },
        { "16", "管理ステーション" },
        { "17", "パス・ビューには少なくとも1つのノードを指定してください" },
        { "18", "{0} から {1} へのパス" },
        { "19", "パス・ビュー" },
        { "20", "2つのノード間のパスをグラフィカルに表示します。このパスは、トポロジ・データベース内の最短パスを計算して決められます。" },
        { "21", "近接接続ビューではノードを指定する必要があります" },
        { "22", "重要警戒域" },
        { "23", "警戒域" },
        { "24", "注意域" },
        { "25", "正常域" },
        { "26", "名前(入力)" },
        { "27", "IP(入力)" },
        { "28", "ステータス(入力)" },
        { "29", "最後の変更(入力)" },
        { "30", "名前(出力)" },
        { "31", "IP(出力)" },
        { "32", "ステータス(出力)" },
        { "33", "最後の変更(出力)" },
    };
}

/*
 * Holds a static, in-order table of twelve zodiac signs, built once when the class loads. Each
 * entry has a display name, a month.day date range, a mipmap icon resource id and an id.
 */
package com.lorlaro.tarot.entity;

import com.lorlaro.tarot.R;

import java.util.ArrayList;
import java.util.List;

public class Stars {

    /**
     * Each entry's id is its index plus one, from 1 at index 0 up to 12 at index 11. The list is
     * public and mutable, so any change made by a caller is seen by every other reader.
     */
    public static List<Star> list = new ArrayList<>();

    static {
        list.add(new Star("白羊", "3.21-4.19", R.mipmap.star1, 1));
        list.add(new Star("金牛", "4.20-5.20", R.mipmap.star2, 2));
        list.add(new Star("双子", "5.21-6.21", R.mipmap.star3, 3));
        list.add(new Star("巨蟹", "6.22-7.22", R.mipmap.star4, 4));
        list.add(new Star("狮子", "7.23-8.22", R.mipmap.star5, 5));
        list.add(new Star("处女", "8.23-9.22", R.mipmap.star6, 6));
        list.add(new Star("天秤", "9.23-10.23", R.mipmap.star7, 7));
        list.add(new Star("天蝎", "10.24-11.22", R.mipmap.star8, 8));
        list.add(new Star("射手", "11.23-12.21", R.mipmap.star9, 9));
        // This range crosses the year end, so its start date (12.22) comes after its end date
        // (1.19).
        list.add(new Star("摩羯", "12.22-1.19", R.mipmap.star10, 10));
        list.add(new Star("水瓶", "1.20-2.18", R.mipmap.star11, 11));
        list.add(new Star("双鱼", "2.19-3.20", R.mipmap.star12, 12));
    }

    /**
     * A plain holder with public setters. Because entries live in the shared static list, a setter
     * changes the entry for every caller.
     */
    public static class Star {
        String name;
        String date;
        int icon;
        int id;

        public Star(String name, String date, int icon, int id) {
            this.name = name;
            this.date = date;
            this.icon = icon;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

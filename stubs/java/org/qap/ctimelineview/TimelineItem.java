// Stand-in for the ctimelineview library's row data (one timeline entry).
package org.qap.ctimelineview;

import java.util.Date;

public class TimelineItem {
    private Date time;
    private String title, subtitle, flag, imageUrl;
    private int imageResource, lineStyle, iconSize = 40, iconMargin;
    private int lineColor = 0xFF000000, titleColor = 0xFF000000;
    private int descriptionColor = 0xFF000000, dateColor = 0xFF000000;

    public TimelineItem(int type) {
    }

    public void setTime(Date v) { time = v; }
    public void setTitle(String v) { title = v; }
    public void setSubtitle(String v) { subtitle = v; }
    public void setFlag(String v) { flag = v; }
    public void setImageUrl(String v) { imageUrl = v; }
    public void setImageResource(int v) { imageResource = v; }
    public void setLineColor(int v) { lineColor = v; }
    public void setLineStyle(int v) { lineStyle = v; }
    public void setIconSize(int v) { iconSize = v; }
    public void setIconMargin(int v) { iconMargin = v; }
    public void setTitleColor(int v) { titleColor = v; }
    public void setDescriptionColor(int v) { descriptionColor = v; }
    public void setDateColor(int v) { dateColor = v; }

    public Date getTime() { return time; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getFlag() { return flag; }
    public String getImageUrl() { return imageUrl; }
    public int getImageResource() { return imageResource; }
    public int getLineColor() { return lineColor; }
    public int getIconSize() { return iconSize; }
    public int getIconMargin() { return iconMargin; }
    public int getTitleColor() { return titleColor; }
    public int getDescriptionColor() { return descriptionColor; }
    public int getDateColor() { return dateColor; }
}

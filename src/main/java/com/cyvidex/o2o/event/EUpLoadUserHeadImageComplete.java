/*
 * Event with a single public string, head_image, that is set and read directly.
 */
package com.cyvidex.o2o.event;

/**
 * 注释：上传用户头像
 */

public class EUpLoadUserHeadImageComplete {
    public String head_image;
}

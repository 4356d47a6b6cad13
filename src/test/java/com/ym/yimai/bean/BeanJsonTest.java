/*
 * Checks the beans' fastjson mapping as the screens rely on it. A user/me answer must fill
 * UserBean, including nested tags, photos, rating, stats and languages, and a notice array must
 * fill NoticeManageBean. A map built from AddImageBean and LocationBean, once serialized, must
 * read back as UserBean.Experience with the same asset fields. No Android runtime is used, since
 * only JSON conversion is exercised.
 */
package com.ym.yimai.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The beans as the screens use them with fastjson: backend answers parsed into them, and what a
 * screen sends read back under the keys the other screens parse.
 */
public class BeanJsonTest {

    @Test
    public void backendAnswersFillTheBeansTheScreensRead() {
        // Keys are snake_case like charge_amount, matching the beans' getter names; nested objects
        // and arrays fill nested beans and lists.
        String me = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"user_id\":\"u1\",\"name\":\"小王\","
                + "\"gender\":2,\"charge_type\":1,\"charge_amount\":800,\"verified\":true,"
                + "\"vip_level\":1,\"mainProfTags\":[{\"id\":3,\"name\":\"模特\"}],"
                + "\"photos\":[{\"id\":7,\"url\":\"http://h/p.jpg\",\"path\":\"/p.jpg\",\"bucket\":\"b\"}],"
                + "\"jobRate\":{\"count\":4,\"avg_score\":\"4.5\"},\"jobStats\":{\"posted_job_count\":2},"
                + "\"langs\":[{\"id\":1,\"name\":\"普通话\"}]}}";
        // As MainActivity and MineFragment read user/me.
        UserBean user = JSON.toJavaObject(JSON.parseObject(me).getJSONObject("data"), UserBean.class);
        assertEquals("u1", user.getUser_id());
        assertEquals(1, user.getCharge_type());
        assertEquals(800, user.getCharge_amount());
        assertTrue(user.isVerified());
        assertEquals("模特", user.getMainProfTags().get(0).getName());
        assertEquals("/p.jpg", user.getPhotos().get(0).getPath());
        assertEquals("4.5", user.getJobRate().getAvg_score());
        assertEquals(2, user.getJobStats().getPosted_job_count());
        assertEquals(1, user.getLangs().get(0).getId());

        // As NoticeIssuedFragment reads the poster's notices.
        List<NoticeManageBean> notices = JSON.parseArray("[{\"id\":12,\"title\":\"广告拍摄\","
                + "\"is_expired\":true,\"is_shelves\":false,\"role_names\":[\"主演\",\"群演\"]}]",
                NoticeManageBean.class);
        assertEquals(12, notices.get(0).getId());
        // Boolean keys with an is_ prefix map to getters named isIs_.
        assertTrue(notices.get(0).isIs_expired());
        assertFalse(notices.get(0).isIs_shelves());
        assertEquals("群演", notices.get(0).getRole_names().get(1));
    }

    @Test
    public void sentAssetsComeBackUnderTheKeysTheProfileReads() {
        // As AddExperienceActivity sends an experience with an uploaded image.
        AddImageBean image = new AddImageBean();
        image.setBucket("yimai-app-public");
        image.setPath("/exp/1.jpg");
        image.setUrl("http://h/exp/1.jpg");
        image.setAsset_type(2);
        List<AddImageBean> assets = new ArrayList<>();
        assets.add(image);
        Map<String, Object> map = new HashMap<>();
        map.put("title", "短片");
        map.put("assets", assets);
        LocationBean location = new LocationBean();
        location.setLat(23.1);
        location.setLon(113.3);
        map.put("location", location);
        // The map goes through a JSON string and back, as it would in a request body, so only what
        // fastjson writes is read.
        JSONObject sent = JSON.parseObject(JSON.toJSONString(map));

        // The assets written from AddImageBean must read back as Experience.Asset with path,
        // bucket, url and asset_type unchanged.
        UserBean.Experience.Asset asset = JSON.toJavaObject(sent, UserBean.Experience.class).getAssets().get(0);
        assertEquals("/exp/1.jpg", asset.getPath());
        assertEquals("yimai-app-public", asset.getBucket());
        assertEquals("http://h/exp/1.jpg", asset.getUrl());
        assertEquals(2, asset.getAsset_type());
        // lon written from LocationBean must come back exactly as 113.3; a delta of 0 allows no
        // difference.
        assertEquals(113.3, sent.getJSONObject("location").getDoubleValue("lon"), 0);
    }
}

package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the backend (see Backend), finding work and finding artists. HomeArea's jobs/filter
 * and user/filter answer through roleMatches and users: a notice's role passes the filters the
 * search screens send (profession tags, city code, gender, age, height, budget and date ranges),
 * an artist of "users" passes theirs (name, profession and appearance tags, city, gender, age,
 * height, charge, profile completeness, and around a location, with the distance), in the order
 * asked for. user/similar_face answers the artists with a face photo ("faces", as user/face keeps
 * them) that pass the same filters, scored by how close the photo's mean brightness is to the one
 * searched with (a face engine is a cloud service this is not). The tag endpoints answer from
 * "tags": the top professions, trees by user type, the acting skills (tags/tree/3) and the
 * appearance tags by gender. A role or user tag matches a filter tag when it is that tag or lies
 * under it.
 */
final class SearchArea implements Backend.Area {
    /** Distance in metres within which user/filter with a location answers a user. */
    private static final double NEARBY = 50_000;

    @Override
    public void register(Backend backend) {
        backend.on("user/similar_face", call -> {
            Double brightness = brightness(call.body.getString("image"));
            if (brightness == null) {
                throw new Backend.Failure(400, "未检测到人脸，请上传人物正面照");
            }
            return Backend.page(users(backend, call.body, brightness), call.page()).get("data");
        });
        backend.on("tags/top/by-job-type", call -> {
            JSONObject answer = new JSONObject();
            answer.put("tags", tops(backend));
            return answer;
        });
        backend.on("tags/tree/by-user-type/", call -> tree(backend, 0, Integer.parseInt(call.rest)));
        backend.on("tags/tree/", call -> tree(backend, 0, Integer.parseInt(call.rest)));
        Backend.Handler byGender = call -> {
            // 2 = men, 3 = women, 1 = anyone (as the app maps gender 1, 2 and other).
            int wanted = Integer.parseInt(call.rest);
            JSONArray tags = new JSONArray();
            for (Object row : backend.table("tags")) {
                JSONObject tag = (JSONObject) row;
                int gender = tag.getIntValue("gender");
                if (tag.getIntValue("tag_type") >= 4 && (wanted == 1 || gender == 0 || gender == wanted - 1)) {
                    tags.add(item(tag));
                }
            }
            return tags;
        };
        backend.on("tags/gender/top/", byGender);
        backend.on("tags/top/by-gender/", byGender);
    }

    /** The users passing the filters in body; with a brightness, those with a face, best first. */
    static List<JSONObject> users(Backend backend, JSONObject body, Double brightness) {
        JSONObject location = body.getJSONObject("location");
        List<JSONObject> users = new ArrayList<>();
        for (Object row : backend.table("users")) {
            JSONObject user = (JSONObject) row;
            JSONObject card = card(backend, user);
            if (!userMatches(backend, user, body)) {
                continue;
            }
            if (location != null) {
                if (!user.containsKey("lat")) {
                    continue;
                }
                double distance = distance(location.getDoubleValue("lat"), location.getDoubleValue("lon"),
                        user.getDoubleValue("lat"), user.getDoubleValue("lon"));
                if (distance > NEARBY) {
                    continue;
                }
                card.put("distance", (int) distance);
                card.put("lat", user.getDoubleValue("lat"));
                card.put("lon", user.getDoubleValue("lon"));
            }
            if (brightness != null) {
                JSONObject photo = backend.find("faces", "user_id", user.getString("user_id"));
                Double face = brightness(photo == null ? null : photo.getString("image"));
                if (face == null) {
                    continue;
                }
                card.put("score", (int) Math.round(100 - Math.abs(face - brightness) * 100 / 255));
            }
            users.add(card);
        }
        Comparator<JSONObject> order;
        switch (brightness != null ? -1 : body.getIntValue("sort_by")) {
            case -1: order = Comparator.comparing((JSONObject card) -> -card.getIntValue("score")); break;
            case 1: order = Comparator.comparing((JSONObject card) -> -card.getIntValue("follower_count")); break;
            case 2: order = Comparator.comparing((JSONObject card) -> card.getIntValue("charge_amount")); break;
            case 3: order = Comparator.comparing((JSONObject card) -> -card.getIntValue("charge_amount")); break;
            case 5: order = Comparator.comparing((JSONObject card) -> -card.getLongValue("id")); break;
            default: order = Comparator.comparing((JSONObject card) -> card.getIntValue("distance"));
        }
        users.sort(order);
        return users;
    }

    /** A user as the search lists read them (SearchArtistBean, CustomMarkerOptions, ArtistBean). */
    static JSONObject card(Backend backend, JSONObject user) {
        JSONObject card = new JSONObject(true);
        card.put("id", user.getString("user_id"));
        for (String key : new String[]{"name", "avatar", "gender", "birthday", "brief_intro", "charge_type",
                "charge_amount", "vip_level", "verified"}) {
            card.put(key, user.get(key));
        }
        JSONArray covers = user.getJSONArray("covers");
        card.put("cover", covers == null || covers.isEmpty() ? "" : covers.getJSONObject(0).getString("url"));
        card.put("tags", user.getJSONArray("main_prof_tags"));
        int followers = user.getIntValue("follower_count");
        for (Object row : backend.table("follows")) {
            followers += user.getString("user_id").equals(((JSONObject) row).getString("followed")) ? 1 : 0;
        }
        card.put("follower_count", followers);
        return card;
    }

    private static boolean userMatches(Backend backend, JSONObject user, JSONObject body) {
        if (user.getIntValue("user_type") != 1) {
            return false;
        }
        String name = body.getString("name");
        if (name != null && !String.valueOf(user.getString("name")).contains(name)) {
            return false;
        }
        if (!tagsMatch(backend, ids(user.getJSONArray("main_prof_tags")), body.getJSONArray("prof_tags"))) {
            return false;
        }
        JSONArray appearance = body.getJSONArray("appearance_tags");
        if (appearance != null && !ids(user.getJSONArray("appearance_tags")).containsAll(appearance.toJavaList(Integer.class))) {
            return false;
        }
        String city = body.getString("city");
        if (city != null && !city.isEmpty() && !city.equals(user.getString("city"))
                && !String.valueOf(SetupArea.regionName(city)).equals(user.getString("city"))) {
            return false;
        }
        int gender = body.getIntValue("gender");
        if (gender != 0 && gender != user.getIntValue("gender")) {
            return false;
        }
        Integer age = age(user.getString("birthday"));
        if (!inRange(body.getString("age_range"), age == null ? -1 : age, 1)
                || !inRange(body.getString("height_range"), user.getIntValue("height"), 1)
                || !inRange(body.getString("budget_range"), user.getIntValue("charge_amount"), 1)) {
            return false;
        }
        return completeness(user) >= body.getIntValue("profile_completeness");
    }

    /** 0 to 2: the required profile saved (it holds the city), then the optional one. */
    private static int completeness(JSONObject user) {
        boolean required = user.getString("city") != null && !user.getString("city").isEmpty();
        boolean optional = user.getIntValue("height") > 0 || user.getIntValue("weight") > 0
                || (user.getJSONArray("langs") != null && !user.getJSONArray("langs").isEmpty());
        return required ? (optional ? 2 : 1) : 0;
    }

    static boolean roleMatches(Backend backend, JSONObject role, JSONObject body) {
        List<Integer> tag = new ArrayList<>();
        tag.add(role.getIntValue("tag_id"));
        if (!tagsMatch(backend, tag, body.getJSONArray("prof_tags"))) {
            return false;
        }
        String city = body.getString("city");
        if (city != null && !city.isEmpty() && !city.equals(role.getString("city"))) {
            return false;
        }
        int gender = body.getIntValue("gender");
        if (gender != 0 && role.getIntValue("gender") != 0 && gender != role.getIntValue("gender")) {
            return false;
        }
        if (!overlaps(body.getString("age_range"), role.getIntValue("min_age"), role.getIntValue("max_age"), 1)
                || !overlaps(body.getString("height_range"), role.getIntValue("min_height"), role.getIntValue("max_height"), 1)
                // The search sends yuan, roles keep cents.
                || !overlaps(body.getString("budget_range"), role.getLongValue("min_budget"), role.getLongValue("max_budget"), 100)) {
            return false;
        }
        String start = body.getString("time_range_start");
        String end = body.getString("time_range_end");
        JSONArray days = role.getJSONArray("work_time");
        if (start == null || end == null || days == null || days.isEmpty()) {
            return true;
        }
        for (Object day : days) {
            LocalDate date = date(String.valueOf(day));
            if (date != null && !date.isBefore(LocalDate.parse(start)) && !date.isAfter(LocalDate.parse(end))) {
                return true;
            }
        }
        return false;
    }

    /** True when no filter tags are asked for, or one of tags is, or lies under, one of them. */
    private static boolean tagsMatch(Backend backend, List<Integer> tags, JSONArray wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Integer id : tags) {
            for (JSONObject tag = backend.find("tags", "id", id); tag != null;
                 tag = backend.find("tags", "id", tag.getIntValue("parent_id"))) {
                if (wanted.contains(tag.getIntValue("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The top profession tags (of artists), as {id, name, tag_type}. */
    private static JSONArray tops(Backend backend) {
        JSONArray tags = new JSONArray();
        for (Object row : backend.table("tags")) {
            JSONObject tag = (JSONObject) row;
            if (tag.getIntValue("parent_id") == 0 && tag.getIntValue("user_type") == 1) {
                tags.add(item(tag));
            }
        }
        return tags;
    }

    /** The tags under parent of one user type (or of tag type 3, the acting skills), with their children. */
    private static JSONArray tree(Backend backend, int parent, int type) {
        JSONArray tags = new JSONArray();
        for (Object row : backend.table("tags")) {
            JSONObject tag = (JSONObject) row;
            boolean ofType = type == 3 ? tag.getIntValue("tag_type") == 3
                    : tag.getIntValue("user_type") == type && tag.getIntValue("tag_type") < 3;
            if (tag.getIntValue("parent_id") == parent && ofType) {
                JSONObject item = item(tag);
                JSONArray children = tree(backend, tag.getIntValue("id"), type);
                item.put("children", children);
                item.put("is_leaf", children.isEmpty());
                tags.add(item);
            }
        }
        return tags;
    }

    private static JSONObject item(JSONObject tag) {
        JSONObject item = LoginArea.brief(tag);
        item.put("tag_type", tag.getIntValue("tag_type"));
        return item;
    }

    private static List<Integer> ids(JSONArray tags) {
        List<Integer> ids = new ArrayList<>();
        for (Object tag : tags != null ? tags : new JSONArray()) {
            ids.add(tag instanceof JSONObject ? ((JSONObject) tag).getIntValue("id") : Integer.parseInt(String.valueOf(tag)));
        }
        return ids;
    }

    /** True when range ("min-max", times scale) is absent or holds value. */
    private static boolean inRange(String range, long value, int scale) {
        return overlaps(range, value, value, scale);
    }

    private static boolean overlaps(String range, long min, long max, int scale) {
        if (range == null || !range.contains("-")) {
            return true;
        }
        String[] bounds = range.split("-");
        return max >= Long.parseLong(bounds[0]) * scale && min <= Long.parseLong(bounds[1]) * scale;
    }

    private static Integer age(String birthday) {
        LocalDate date = date(birthday);
        return date == null ? null : Period.between(date, LocalDate.now()).getYears();
    }

    private static LocalDate date(String text) {
        try {
            String[] parts = text.substring(0, Math.min(10, text.length())).split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6_371_000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The mean brightness (0-255) of a base64 image, or null when it is no image. */
    static Double brightness(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64.replaceAll("^data:[^,]*,", ""))));
            if (image == null) {
                return null;
            }
            double sum = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    sum += ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3.0;
                }
            }
            return sum / (image.getWidth() * image.getHeight());
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}

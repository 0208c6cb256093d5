package stub.apiserver;

import static stub.apiserver.Http.arr;
import static stub.apiserver.Http.bad;
import static stub.apiserver.Http.notFound;
import static stub.apiserver.Http.obj;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stub.apiserver.Http.ApiError;
import stub.apiserver.Http.Req;

/**
 * The stand-in server's one in-memory store: the seed content (topics, sources, articles, videos,
 * trending, promo codes, notifications, ads, in-app links) plus everything the apps change
 * (accounts, tokens, follows, favourites, devices, promo redemptions, logs). Every endpoint answer
 * is computed here from this state and the request, in the JSON shape (snake_case) that the apps'
 * model classes read. All public and package methods are synchronized on the store.
 */
public final class Store {
    static final String SEED = "/stub/apiserver/seed.json";
    private static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final long TOKEN_LIFETIME = 365L * 24 * 3600;
    private static final String[] TABLET_LAYOUTS = {"layout_1", "layout_2", "layout_3"};

    // ----- seed types (field names are the seed file's keys in camelCase) -----
    static final class Group { long id; String name; }
    static final class Axis { long id; String name; long group; boolean featured; String image; String icon; String url; String type; }
    static final class Article { long id; String hash; String title; String excerpt; String body; String image; long source;
        List<Long> topics = new ArrayList<Long>(); long ageMinutes; boolean pinned; boolean featured; String url; String video; long timestamp; }
    static final class VideoCategory { String id; String name; }
    static final class Video { String id; String hash; String title; String category; String youtubeId; String channel;
        long duration; long ageMinutes; long views; }
    static final class Tweet { String name; String screenName; String text; long ageMinutes; String image; String link; String linkTitle; String video; }
    static final class Trending { long id; String title; long topic; String image; long ageMinutes;
        List<Long> articles = new ArrayList<Long>(); List<Tweet> tweets = new ArrayList<Tweet>(); }
    static final class Promo { String code; String message; }
    static final class Notification { String pushHash; String alert; String target; String image; String axisType; long axisId;
        long objectId; long ageMinutes; Long user; long timestamp; }
    static final class Ad { String stream; int position; String type; String name; String image; String target; }
    static final class InAppLink { String id; String stream; int position; String type; String text; String target; String color; Long trendingId; String image; }
    static final class SeedUser { String name; String email; String password; List<Long> favorites = new ArrayList<Long>(); }
    static final class VersionInfo { String latest; String message; }
    static final class Seed { List<Group> groups; List<Axis> topics; List<Axis> sources; List<Long> defaultTopics; List<Article> articles;
        List<VideoCategory> videoCategories; List<Video> videos; List<Trending> trending; List<Promo> promoCodes;
        List<Notification> notifications; List<Ad> ads; List<InAppLink> inAppLinks; List<SeedUser> users; VersionInfo version; }

    // ----- mutable state -----
    static final class User {
        long id; String name; String email; String password; String provider; String providerKey; boolean guest; long joinAt;
        final List<Axis> follows = new ArrayList<Axis>();
        final Set<Long> favorites = new LinkedHashSet<Long>();
        final Set<Long> muted = new LinkedHashSet<Long>();
        final Map<String, String> devices = new LinkedHashMap<String, String>();
        final List<Redemption> redemptions = new ArrayList<Redemption>();
        final JsonObject attributes = new JsonObject();
    }
    static final class Redemption { long id; String code; String message; String deviceId; long timestamp; }

    private final long now = System.currentTimeMillis() / 1000;
    private final Seed seed;
    private final Map<String, Axis> axes = new LinkedHashMap<String, Axis>();
    private final Map<Long, Article> articles = new LinkedHashMap<Long, Article>();
    private final List<User> users = new ArrayList<User>();
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    private final List<Notification> notifications = new ArrayList<Notification>();
    private final List<JsonElement> logs = new ArrayList<JsonElement>();
    private final List<String> passwordResets = new ArrayList<String>();
    private long nextUserId = 1;
    private long nextRedemptionId = 1;
    private int minimumVersion;
    private String updateVersion;
    private String updateMessage;

    /** Newest first, then higher id first: the order of every article stream. */
    private static final Comparator<Article> ORDER = new Comparator<Article>() {
        @Override public int compare(Article a, Article b) {
            return a.timestamp != b.timestamp ? Long.compare(b.timestamp, a.timestamp) : Long.compare(b.id, a.id);
        }
    };

    Store() {
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("Missing seed " + SEED);
        }
        try (Reader r = new InputStreamReader(in, "UTF-8")) {
            seed = SEED_GSON.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Axis t : seed.topics) {
            t.type = "topic";
            axes.put("topic:" + t.id, t);
        }
        for (Axis s : seed.sources) {
            s.type = "source";
            axes.put("source:" + s.id, s);
        }
        for (Article a : seed.articles) {
            a.timestamp = now - a.ageMinutes * 60;
            articles.put(a.id, a);
        }
        for (Notification n : seed.notifications) {
            n.timestamp = now - n.ageMinutes * 60;
            notifications.add(n);
        }
        for (SeedUser su : seed.users) {
            User u = newUser(su.name, su.email, "email", su.email.toLowerCase(Locale.ROOT), false);
            u.password = su.password;
            u.favorites.addAll(su.favorites);
        }
    }

    // ======================= settings and inspection for tests =======================

    /** Version codes below this (or unknown: no X-App-Version-Code header / version_code query) get HTTP 426 on GET version and POST auth/guest; 0 turns it off. */
    public synchronized void setMinimumVersion(int versionCode) {
        minimumVersion = versionCode;
    }

    /** Makes GET version answer need_update=true with this version and message; null version clears it. */
    public synchronized void setUpdateAvailable(String version, String message) {
        updateVersion = version;
        updateMessage = message;
    }

    /** Adds an article older than every other (no picture) by a seeded source in the given topics; returns its id. For longer streams. */
    public synchronized long addArticle(String title, long source, long... topics) {
        Article a = new Article();
        for (Article b : articles.values()) {
            a.id = Math.max(a.id, b.id + 1);
            a.ageMinutes = Math.max(a.ageMinutes, b.ageMinutes + 10);
        }
        a.hash = "added" + a.id;
        a.title = title;
        a.excerpt = title;
        a.body = "<p>" + title + "</p>";
        a.source = source;
        for (long t : topics) {
            a.topics.add(t);
        }
        a.url = "https://daily.example/added/" + a.id;
        a.timestamp = now - a.ageMinutes * 60;
        articles.put(a.id, a);
        return a.id;
    }

    /** Adds a notification for one user (userId) or for everyone (null); it becomes that user's latest. */
    public synchronized String addNotification(Long userId, String alert, String target) {
        Notification n = new Notification();
        n.pushHash = "push-" + UUID.randomUUID().toString().substring(0, 8);
        n.alert = alert;
        n.target = target;
        n.user = userId;
        n.timestamp = System.currentTimeMillis() / 1000;
        notifications.add(n);
        return n.pushHash;
    }

    /** The id of the account with this email, or null. */
    public synchronized Long userIdByEmail(String email) {
        User u = byEmail(email);
        return u == null ? null : u.id;
    }

    /** The user id an access token belongs to, or null. */
    public synchronized Long userIdByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The emails that asked for a password reset, in order. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<String>(passwordResets);
    }

    /** Every log entry received on POST log / logs, in order. */
    public synchronized List<JsonElement> logs() {
        return new ArrayList<JsonElement>(logs);
    }

    /** Devices registered for a user: uuid (or token when no uuid was sent) -> push token. */
    public synchronized Map<String, String> devices(long userId) {
        User u = byId(userId);
        return u == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<String, String>(u.devices);
    }

    /** The axes a user follows, as type:id in the user's order. */
    public synchronized List<String> follows(long userId) {
        List<String> out = new ArrayList<String>();
        User u = byId(userId);
        for (Axis a : u == null ? Collections.<Axis>emptyList() : u.follows) {
            out.add(a.type + ":" + a.id);
        }
        return out;
    }

    /** The ids of a user's favourite articles, in the order they were favourited. */
    public synchronized List<Long> favorites(long userId) {
        User u = byId(userId);
        return u == null ? Collections.<Long>emptyList() : new ArrayList<Long>(u.favorites);
    }

    /** What an account keeps besides its profile: POST user/attributes fields and POST user/location's location. */
    public synchronized JsonObject attributes(long userId) {
        User u = byId(userId);
        return u == null ? new JsonObject() : new Gson().fromJson(u.attributes, JsonObject.class);
    }

    // ======================= accounts =======================

    private User newUser(String name, String email, String provider, String key, boolean guest) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email;
        u.provider = provider;
        u.providerKey = key;
        u.guest = guest;
        u.joinAt = System.currentTimeMillis() / 1000;
        for (Long id : seed.defaultTopics) {
            u.follows.add(axes.get("topic:" + id));
        }
        users.add(u);
        return u;
    }

    private User byId(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : users) {
            if (email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    private User byProvider(String provider, String key) {
        for (User u : users) {
            if (provider.equals(u.provider) && key.equals(u.providerKey)) {
                return u;
            }
        }
        return null;
    }

    /** The caller, or null when the request carries no known token. */
    User caller(Req r) {
        Long id = userIdByToken(r.token);
        return id == null ? null : byId(id);
    }

    /** The caller; 401 with code 41 when the token is missing or unknown. */
    User me(Req r) {
        User u = caller(r);
        if (u == null) {
            throw new ApiError(401, 41, r.token == null ? "Access token is required" : "Access token is not valid");
        }
        return u;
    }

    private String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private void rememberDevice(User u, Req r) {
        String uuid = r.str("uuid");
        String token = r.str("device_token");
        if (uuid != null || token != null) {
            u.devices.put(uuid != null ? uuid : token, token == null ? "" : token);
        }
    }

    private static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw bad("Email is not valid");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 3) {
            throw bad("Password must have at least 3 characters");
        }
    }

    /** POST auth/guest {device_token, uuid}: one guest account per device (uuid, else device_token). */
    synchronized JsonObject authGuest(Req r) {
        checkVersion(r);
        String key = r.str("uuid") != null ? r.str("uuid") : r.str("device_token");
        if (key == null) {
            throw bad("uuid or device_token is required");
        }
        User u = byProvider("guest", key);
        if (u == null) {
            u = newUser("Guest", null, "guest", key, true);
        }
        rememberDevice(u, r);
        return account(r, u, issueToken(u), true);
    }

    /** POST auth/login {email, password, device_token, uuid}; wrong pair: 400 code 42. */
    synchronized JsonObject authLogin(Req r) {
        String email = r.need("email");
        String password = r.need("password");
        User u = byEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw new ApiError(400, 42, "Wrong email or password");
        }
        rememberDevice(u, r);
        return account(r, u, issueToken(u), true);
    }

    /** POST auth/signup {name, email, password, device_token, uuid}; email taken: 400 code 43. A guest on the same uuid passes on its follows. */
    synchronized JsonObject authSignup(Req r) {
        String email = r.need("email");
        String password = r.need("password");
        checkEmail(email);
        checkPassword(password);
        if (byEmail(email) != null) {
            throw new ApiError(400, 43, "Email is already registered");
        }
        String name = r.str("name") != null ? r.str("name") : email.substring(0, email.indexOf('@'));
        User u = newUser(name, email, "email", email.toLowerCase(Locale.ROOT), false);
        u.password = password;
        User guest = r.str("uuid") == null ? null : byProvider("guest", r.str("uuid"));
        if (guest != null) {
            u.follows.clear();
            u.follows.addAll(guest.follows);
        }
        rememberDevice(u, r);
        return account(r, u, issueToken(u), true);
    }

    /** POST auth/social/{facebook|google|twitter}: the account is found or made by the token the sign-in gave. */
    synchronized JsonObject authSocial(Req r, String provider) {
        String key;
        if ("twitter".equals(provider)) {
            key = r.need("oauth_token");
            r.need("oauth_token_secret");
        } else {
            key = r.need("access_token");
        }
        User u = byProvider(provider, key);
        if (u == null) {
            String label = Character.toUpperCase(provider.charAt(0)) + provider.substring(1);
            u = newUser(label + " user", null, provider, key, false);
            u.name = label + " user " + u.id;
        }
        rememberDevice(u, r);
        return account(r, u, issueToken(u), true);
    }

    /** The account shape both generations read (Authenticate / AuthenticateResponse / AuthenticationResponse / UserResponse). */
    private JsonObject account(Req r, User u, String token, boolean withAxis) {
        JsonObject o = obj("id", u.id, "name", u.name, "email", u.email,
                "profile_picture", image(r, "avatar-" + u.id + ".png", 128, 128).get("url"),
                "registered_via", obj("provider", u.provider, "id", u.guest || u.provider.equals("email") ? u.providerKey : u.provider + "-" + u.id),
                "is_guest", u.guest,
                "referral_link", "https://newsreader.example/invite/" + u.id,
                "token", obj("access_token", token, "refresh_token", "refresh-" + token, "token_type", "Bearer",
                        "expires_in", TOKEN_LIFETIME),
                "join_at", u.joinAt,
                "show_ads", showAds(u));
        if (withAxis) {
            o.add("axis", obj("data", axisList(u.follows)));
        }
        return o;
    }

    private static boolean showAds(User u) {
        return u == null || u.redemptions.isEmpty();
    }

    // ======================= user =======================

    synchronized JsonObject getUser(Req r) {
        return account(r, me(r), r.token, false);
    }

    /** POST user {email?, name?}. */
    synchronized JsonObject updateUser(Req r) {
        User u = me(r);
        String email = r.str("email");
        String name = r.str("name");
        if (email == null && name == null) {
            throw bad("email or name is required");
        }
        if (email != null) {
            checkEmail(email);
            User other = byEmail(email);
            if (other != null && other != u) {
                throw new ApiError(400, 43, "Email is already registered");
            }
            u.email = email;
        }
        if (name != null) {
            u.name = name;
        }
        return success();
    }

    /** POST user/forgotpassword {email}: known email with a password, else 400 code 46. */
    synchronized JsonObject forgotPassword(Req r) {
        String email = r.need("email");
        User u = byEmail(email);
        if (u == null || u.password == null) {
            throw new ApiError(400, 46, "Email is not registered");
        }
        passwordResets.add(u.email);
        return success();
    }

    /** POST user/changepassword {old_password, new_password}: wrong old one is 400 code 45. */
    synchronized JsonObject changePassword(Req r) {
        User u = me(r);
        String old = r.need("old_password");
        String fresh = r.need("new_password");
        if (u.password == null) {
            throw new ApiError(400, 45, "This account has no password");
        }
        if (!u.password.equals(old)) {
            throw new ApiError(400, 45, "Old password is incorrect");
        }
        checkPassword(fresh);
        u.password = fresh;
        return success();
    }

    /** POST user/location {latitude, longitude}. */
    synchronized JsonObject userLocation(Req r) {
        User u = me(r);
        JsonElement lat = r.field("latitude");
        JsonElement lon = r.field("longitude");
        try {
            double la = lat.getAsDouble();
            double lo = lon.getAsDouble();
            if (Math.abs(la) > 90 || Math.abs(lo) > 180) {
                throw bad("latitude or longitude out of range");
            }
            u.attributes.add("location", obj("latitude", la, "longitude", lo));
        } catch (NullPointerException | UnsupportedOperationException | NumberFormatException e) {
            throw bad("latitude and longitude are required numbers");
        }
        return success();
    }

    /** POST user/attributes {adjust_id, google_ad_id, ...}: every field is kept on the account. */
    synchronized JsonObject userAttributes(Req r) {
        User u = me(r);
        JsonObject body = r.obj();
        if (body.entrySet().isEmpty()) {
            throw bad("No attributes given");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            u.attributes.add(e.getKey(), e.getValue());
        }
        return success();
    }

    /** POST user/source_mute {source_ids: [...]}: muted sources leave the top stories and topic streams. */
    synchronized JsonObject muteSources(Req r) {
        User u = me(r);
        JsonElement ids = r.field("source_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw bad("source_ids must be a list");
        }
        Set<Long> chosen = new LinkedHashSet<Long>();
        for (JsonElement e : ids.getAsJsonArray()) {
            long id = e.getAsLong();
            if (!axes.containsKey("source:" + id)) {
                throw bad("Unknown source " + id);
            }
            chosen.add(id);
        }
        u.muted.addAll(chosen);
        return success();
    }

    /** POST device {uuid, device_token} (also device_id / registration_id). */
    synchronized JsonObject registerDevice(Req r) {
        User u = me(r);
        String token = r.str("device_token") != null ? r.str("device_token") : r.str("registration_id");
        if (token == null) {
            throw bad("device_token is required");
        }
        String uuid = r.str("uuid") != null ? r.str("uuid") : r.str("device_id");
        u.devices.put(uuid != null ? uuid : token, token);
        return success();
    }

    static JsonObject success() {
        return obj("data", obj("success", true));
    }

    // ======================= axes =======================

    private Axis axis(String type, long id) {
        Axis a = axes.get(type + ":" + id);
        if (a == null) {
            throw notFound("No " + type + " with id " + id);
        }
        return a;
    }

    private static JsonObject axisJson(Axis a) {
        return obj("id", a.id, "type", a.type, "name", a.name);
    }

    private JsonArray axisList(List<Axis> list) {
        JsonArray out = new JsonArray();
        for (Axis a : list) {
            out.add(obj("id", a.id, "type", a.type, "name", a.name));
        }
        return out;
    }

    /** A topic or source with its picture (explore lists). */
    private JsonObject axisWithImage(Req r, Axis a) {
        JsonObject o = axisJson(a);
        o.add("image", image(r, a.image != null ? a.image : a.type + "-" + a.id + ".png", 320, 180));
        o.addProperty("icon", a.icon != null ? imageUrl(r, a.icon) : null);
        return o;
    }

    /** GET axis/me (followed axes) or GET axis/me?entity=video (video categories). */
    synchronized JsonObject getMyAxes(Req r) {
        User u = me(r);
        if ("video".equals(r.q("entity"))) {
            List<JsonObject> cats = new ArrayList<JsonObject>();
            for (VideoCategory c : seed.videoCategories) {
                cats.add(category(c));
            }
            return obj("data", cats);
        }
        return obj("data", axisList(u.follows));
    }

    /** PUT (or POST) axis/me {data: [{type, id}]}: replaces the followed axes, in the order given. */
    synchronized JsonObject syncAxes(Req r) {
        User u = me(r);
        JsonElement data = r.field("data");
        if (data == null || !data.isJsonArray()) {
            throw bad("data must be a list of {type, id}");
        }
        List<Axis> list = new ArrayList<Axis>();
        for (JsonElement e : data.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("type") || !e.getAsJsonObject().has("id")) {
                throw bad("Each axis needs type and id");
            }
            String type = e.getAsJsonObject().get("type").getAsString();
            if (type.equals("top_stories") || type.startsWith("favorite") || type.equals("view_all")) {
                continue;
            }
            Axis a = axes.get(type + ":" + e.getAsJsonObject().get("id").getAsLong());
            if (a == null) {
                throw bad("Unknown axis " + type + ":" + e.getAsJsonObject().get("id").getAsString());
            }
            if (!list.contains(a)) {
                list.add(a);
            }
        }
        u.follows.clear();
        u.follows.addAll(list);
        return obj("data", axisList(u.follows));
    }

    /** POST / DELETE axis/{type}:{id}/follow. */
    synchronized JsonObject follow(Req r, String type, long id, boolean on) {
        User u = me(r);
        Axis a = axis(type, id);
        if (on && !u.follows.contains(a)) {
            u.follows.add(a);
        } else if (!on) {
            u.follows.remove(a);
        }
        return success();
    }

    /** GET axis/{type}:{id}/related: axes that share articles with this one, most shared first, then its group. */
    synchronized JsonObject relatedAxes(Req r, String type, long id) {
        final Axis self = axis(type, id);
        final Map<Axis, Integer> score = new LinkedHashMap<Axis, Integer>();
        for (Article a : articles.values()) {
            if (!axesOf(a).contains(self)) {
                continue;
            }
            for (Axis other : axesOf(a)) {
                if (other != self) {
                    score.put(other, (score.containsKey(other) ? score.get(other) : 0) + 2);
                }
            }
        }
        for (Axis other : axes.values()) {
            if (other != self && other.group == self.group && !score.containsKey(other)) {
                score.put(other, 1);
            }
        }
        List<Axis> list = new ArrayList<Axis>(score.keySet());
        Collections.sort(list, new Comparator<Axis>() {
            @Override public int compare(Axis x, Axis y) {
                return score.get(y) - score.get(x);
            }
        });
        return obj("data", axisList(list.subList(0, Math.min(6, list.size()))));
    }

    /** GET topic/{id}/source: the sources that write on a topic. */
    synchronized JsonObject topicSources(Req r, long topicId) {
        Axis topic = axis("topic", topicId);
        List<JsonObject> out = new ArrayList<JsonObject>();
        Set<Long> seen = new HashSet<Long>();
        for (Article a : sorted(articles.values())) {
            if (a.topics.contains(topic.id) && seen.add(a.source)) {
                Axis s = axes.get("source:" + a.source);
                JsonObject o = axisJson(s);
                o.addProperty("icon", imageUrl(r, s.icon));
                o.addProperty("url", s.url);
                out.add(o);
            }
        }
        return obj("data", out);
    }

    private List<Axis> axesOf(Article a) {
        List<Axis> list = new ArrayList<Axis>();
        for (Long t : a.topics) {
            list.add(axes.get("topic:" + t));
        }
        list.add(axes.get("source:" + a.source));
        return list;
    }

    // ======================= explore =======================

    synchronized JsonObject explore(Req r) {
        List<JsonObject> featured = new ArrayList<JsonObject>();
        for (Axis a : axes.values()) {
            if (a.featured) {
                featured.add(axisWithImage(r, a));
            }
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (Group g : seed.groups) {
            groups.add(obj("id", g.id, "name", g.name));
        }
        return obj("featured", obj("data", featured), "topic_groups", obj("data", groups));
    }

    synchronized JsonObject exploreGroup(Req r, long id) {
        Group group = null;
        for (Group g : seed.groups) {
            if (g.id == id) {
                group = g;
            }
        }
        if (group == null) {
            throw notFound("No topic group " + id);
        }
        List<JsonObject> featured = new ArrayList<JsonObject>();
        List<JsonObject> topics = new ArrayList<JsonObject>();
        List<JsonObject> sources = new ArrayList<JsonObject>();
        for (Axis a : axes.values()) {
            if (a.group != id) {
                continue;
            }
            (a.type.equals("topic") ? topics : sources).add(axisWithImage(r, a));
            if (a.featured) {
                featured.add(axisWithImage(r, a));
            }
        }
        return obj("id", group.id, "name", group.name, "featured", obj("data", featured),
                "topics", obj("data", topics), "sources", obj("data", sources));
    }

    /** POST explore/search {keyword}: topics and sources whose name contains every word. */
    synchronized JsonObject exploreSearch(Req r) {
        String keyword = r.str("keyword") != null ? r.str("keyword") : r.str("query");
        if (keyword == null) {
            throw bad("keyword is required");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Axis a : axes.values()) {
            if (matches(a.name, keyword)) {
                out.add(axisJson(a));
            }
        }
        return obj("data", out);
    }

    // ======================= article streams =======================

    private List<Article> sorted(Iterable<Article> items) {
        List<Article> list = new ArrayList<Article>();
        for (Article a : items) {
            list.add(a);
        }
        Collections.sort(list, ORDER);
        return list;
    }

    private static String streamType(String type) {
        return type.startsWith("favorite") ? "favorites" : type;
    }

    /** The axis a stream answers as "info". */
    private JsonObject streamInfo(Req r, String type, long id) {
        if (type.equals("top_stories")) {
            return obj("id", 0, "type", "top_stories", "name", "Top Stories");
        }
        if (type.equals("favorites")) {
            return obj("id", 0, "type", "favorites", "name", "Favorites");
        }
        return axisJson(axis(type, id));
    }

    /** The articles of a stream (top_stories, favorites, topic:{id}, source:{id}), newest first. */
    private List<Article> stream(User u, String type, long id) {
        List<Article> out = new ArrayList<Article>();
        if (type.equals("favorites")) {
            for (Long fav : u.favorites) {
                if (articles.containsKey(fav)) {
                    out.add(articles.get(fav));
                }
            }
            return sorted(out);
        }
        if (!type.equals("top_stories")) {
            axis(type, id);
        }
        for (Article a : articles.values()) {
            boolean in = type.equals("top_stories") || (type.equals("topic") ? a.topics.contains(id) : a.source == id);
            if (in && (type.equals("source") || !u.muted.contains(a.source))) {
                out.add(a);
            }
        }
        return sorted(out);
    }

    /** One page after the cursor article (an article id); first_id keeps out what is newer than the first page. */
    private static final class Page {
        List<Article> items;
        boolean more;
        boolean newStories;
    }

    private Page page(List<Article> all, String cursor, Long firstId, int num) {
        Page p = new Page();
        List<Article> list = new ArrayList<Article>(all);
        if (firstId != null) {
            Article first = articles.get(firstId);
            if (first == null) {
                throw bad("first_id is not an article");
            }
            List<Article> kept = new ArrayList<Article>();
            for (Article a : list) {
                if (ORDER.compare(a, first) < 0) {
                    p.newStories = true;
                } else {
                    kept.add(a);
                }
            }
            list = kept;
        }
        if (cursor != null) {
            Article last;
            try {
                last = articles.get(Long.parseLong(cursor));
            } catch (NumberFormatException e) {
                last = null;
            }
            if (last == null) {
                throw bad("cursor is not valid");
            }
            List<Article> after = new ArrayList<Article>();
            for (Article a : list) {
                if (ORDER.compare(a, last) > 0) {
                    after.add(a);
                }
            }
            list = after;
        }
        p.more = list.size() > num;
        p.items = list.subList(0, Math.min(num, list.size()));
        return p;
    }

    private static long lastId(Page p) {
        return p.items.isEmpty() ? 0 : p.items.get(p.items.size() - 1).id;
    }

    /** The article fields of a list row, a superset of the rows of both generations. */
    private JsonObject summary(Req r, User u, Article a) {
        Axis source = axes.get("source:" + a.source);
        Axis label = a.topics.isEmpty() ? source : axes.get("topic:" + a.topics.get(0));
        List<JsonObject> topics = new ArrayList<JsonObject>();
        for (Long t : a.topics) {
            topics.add(obj("id", t, "name", axes.get("topic:" + t).name));
        }
        return obj("id", a.id, "type", "article", "title", a.title, "excerpt", a.excerpt, "timestamp", a.timestamp,
                "thumbnail", a.image == null ? obj("url", null) : image(r, a.image, 640, 360), // an object on every article, no url without a picture
                "source", obj("id", source.id, "name", source.name, "url", source.url, "icon", imageUrl(r, source.icon)),
                "favorited", u != null && u.favorites.contains(a.id),
                "layout", a.featured ? 1 : a.image != null ? 2 : 4, // 1 simple, 2 full, 4 no image (3 is the ad row)
                "pinned", a.pinned,
                "label", obj("text", label.name, "type", label.type, "id", label.id),
                "top_stories_id", a.id,
                "url", a.url,
                "short_url", r.base + "_" + a.hash,
                "topics", obj("data", topics),
                "read", false);
    }

    /** A full article: the row plus its content blocks (image, HTML paragraphs, video). */
    private JsonObject detail(Req r, User u, Article a) {
        JsonObject o = summary(r, u, a);
        List<JsonObject> content = new ArrayList<JsonObject>();
        if (a.image != null) {
            String url = imageUrl(r, a.image);
            content.add(obj("type", "image", "url", url, "src", url, "original", url, "mime", "image/png",
                    "width", 640, "height", 360));
        }
        for (String paragraph : a.body.split("(?<=</p>)")) {
            if (!paragraph.trim().isEmpty()) {
                content.add(obj("type", "text", "text", paragraph.trim()));
            }
        }
        if (a.video != null) {
            content.add(obj("type", "video", "src", "https://www.youtube.com/embed/" + a.video,
                    "url", "https://www.youtube.com/watch?v=" + a.video, "mime", "video/youtube",
                    "width", 640, "height", 360, "thumbnail", image(r, "video-" + a.video + ".png", 640, 360)));
        }
        o.add("content", arr(content));
        return o;
    }

    /** Older generation: GET stream/{top_stories|favorites|type:id} (phone) with cursor, first_id, num; next_url is absolute. */
    synchronized JsonObject oldStream(Req r, String type, long id) {
        User u = me(r);
        type = streamType(type);
        int num = r.qInt("num", 10);
        Page p = page(stream(u, type, id), r.q("cursor"), r.qLong("first_id"), num);
        if (p.items.isEmpty() && r.q("cursor") != null) {
            return null; // 204: nothing after this cursor
        }
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Article a : p.items) {
            data.add(summary(r, u, a));
        }
        JsonObject o = obj("data", data, "info", streamInfo(r, type, id),
                "pagination", obj("cursor", lastId(p), "last_id", lastId(p),
                        "next_url", p.more ? r.base + r.path + "?cursor=" + lastId(p) + "&num=" + num : null),
                "new_stories", p.newStories);
        if (r.q("cursor") == null && showAds(u)) {
            String name = type.equals("top_stories") || type.equals("favorites") ? type : type + ":" + id;
            for (Ad ad : seed.ads) {
                if (ad.stream.equals(name)) {
                    o.add("ads", adJson(r, ad));
                    break;
                }
            }
        }
        return o;
    }

    /** Older generation tablet: GET tablet/stream/...: pages of layout_1 (8 articles), layout_2 (4 + topics to follow), layout_3 (4 + more to read); num = pages. */
    synchronized JsonObject tabletStream(Req r, String type, long id) {
        User u = me(r);
        type = streamType(type);
        int pages = r.qInt("num", 3);
        Page all = page(stream(u, type, id), r.q("cursor"), r.qLong("first_id"), Integer.MAX_VALUE - 1);
        if (all.items.isEmpty() && r.q("cursor") != null) {
            return null; // 204
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        int index = 0;
        long last = 0;
        for (int n = 0; n < pages && index < all.items.size(); n++) {
            String layout = TABLET_LAYOUTS[n % 3];
            List<Article> chunk = all.items.subList(index, Math.min(all.items.size(), index + (n % 3 == 0 ? 8 : 4)));
            index += chunk.size();
            last = chunk.get(chunk.size() - 1).id;
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Article a : chunk) {
                rows.add(summary(r, u, a));
            }
            JsonObject extra = null;
            if (layout.equals("layout_2")) {
                List<Axis> suggest = new ArrayList<Axis>();
                for (Axis a : axes.values()) {
                    if (a.type.equals("topic") && !u.follows.contains(a) && suggest.size() < 4) {
                        suggest.add(a);
                    }
                }
                extra = obj("label", "Topics to follow", "axis", obj("data", axisList(suggest)));
            } else if (layout.equals("layout_3")) {
                List<JsonObject> more = new ArrayList<JsonObject>();
                for (Article a : sorted(articles.values())) {
                    if (!chunk.contains(a) && more.size() < 5) {
                        more.add(summary(r, u, a));
                    }
                }
                extra = obj("label", "More to read", "articles", obj("data", more));
            }
            out.add(obj("layout", layout, "articles", obj("data", rows), "extra", extra));
        }
        boolean more = index < all.items.size();
        return obj("data", out, "info", streamInfo(r, type, id),
                "pagination", obj("cursor", last, "last_id", last,
                        "next_url", more ? r.base + r.path + "?cursor=" + last + "&num=" + pages : null));
    }

    /** Newer generation: GET feed/{top_stories|favorites|topic:id|source:id}[/pinned]?cursor&detail&num. */
    synchronized JsonObject feed(Req r, String name, boolean pinnedOnly) {
        User u = me(r);
        String type = name;
        long id = 0;
        int colon = name.indexOf(':');
        if (colon > 0) {
            type = name.substring(0, colon);
            try {
                id = Long.parseLong(name.substring(colon + 1));
            } catch (NumberFormatException e) {
                throw notFound("No feed " + name);
            }
        }
        type = streamType(type);
        if (!type.equals("top_stories") && !type.equals("favorites") && !type.equals("topic") && !type.equals("source")) {
            throw notFound("No feed " + name);
        }
        List<Article> list = stream(u, type, id);
        if (pinnedOnly) {
            List<Article> pinned = new ArrayList<Article>();
            for (Article a : list) {
                if (a.pinned) {
                    pinned.add(a);
                }
            }
            list = pinned;
        }
        int num = r.qInt("num", 20);
        boolean detail = "true".equalsIgnoreCase(r.q("detail"));
        Page p = page(list, r.q("cursor"), null, num);
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Article a : p.items) {
            JsonObject row = detail ? detail(r, u, a) : summary(r, u, a);
            if (a.image == null) {
                row.addProperty("layout", 8); // this generation's row without a picture (its StreamAdapter has no row for 4)
            }
            data.add(row);
        }
        String cursor = p.more ? String.valueOf(lastId(p)) : null;
        return obj("data", data, "info", streamInfo(r, type, id),
                "pagination", obj("cursor", cursor,
                        "next_url", cursor == null ? null : r.base + r.path + "?cursor=" + cursor + "&num=" + num),
                "new_stories", false);
    }

    private boolean matches(String text, String keyword) {
        String hay = text.toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** GET feed/search:{keyword}?cursor&num: articles whose title, text, source or topics hold every word. */
    synchronized JsonObject searchFeed(Req r, String keyword) {
        User u = me(r);
        if (keyword.trim().isEmpty()) {
            throw bad("keyword is required");
        }
        List<Article> hits = new ArrayList<Article>();
        for (Article a : articles.values()) {
            StringBuilder text = new StringBuilder(a.title).append(' ').append(a.excerpt).append(' ')
                    .append(a.body.replaceAll("<[^>]*>", " "));
            for (Axis x : axesOf(a)) {
                text.append(' ').append(x.name);
            }
            if (matches(text.toString(), keyword)) {
                hits.add(a);
            }
        }
        int num = r.qInt("num", 20);
        Page p = page(sorted(hits), r.q("cursor"), null, num);
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Article a : p.items) {
            data.add(summary(r, u, a));
        }
        String cursor = p.more ? String.valueOf(lastId(p)) : null;
        return obj("data", data, "pagination", obj("cursor", cursor,
                "next_url", cursor == null ? null : r.base + r.path + "?cursor=" + cursor + "&num=" + num));
    }

    /** GET search/recommendation?num: trending titles, then featured topics, then the other topics. */
    synchronized JsonObject searchRecommendation(Req r) {
        int num = r.qInt("num", 5);
        List<String> words = new ArrayList<String>();
        for (Trending t : seed.trending) {
            words.add(t.title);
        }
        for (Axis a : axes.values()) {
            if (a.featured && a.type.equals("topic")) {
                words.add(a.name);
            }
        }
        for (Axis a : axes.values()) {
            if (!a.featured && a.type.equals("topic")) {
                words.add(a.name);
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String w : words.subList(0, Math.min(num, words.size()))) {
            out.add(obj("text", w));
        }
        return obj("data", out);
    }

    // ======================= articles =======================

    private Article article(long id) {
        Article a = articles.get(id);
        if (a == null) {
            throw notFound("Article not found");
        }
        return a;
    }

    synchronized JsonObject articleById(Req r, long id) {
        return detail(r, caller(r), article(id));
    }

    synchronized JsonObject articleByHash(Req r, String hash) {
        for (Article a : articles.values()) {
            if (a.hash.equals(hash)) {
                return detail(r, caller(r), a);
            }
        }
        throw notFound("Article not found");
    }

    synchronized String articleUrlByHash(String hash) {
        for (Article a : articles.values()) {
            if (a.hash.equals(hash)) {
                return a.url;
            }
        }
        for (Video v : seed.videos) {
            if (v.hash.equals(hash)) {
                return "https://www.youtube.com/watch?v=" + v.youtubeId;
            }
        }
        return null;
    }

    /** GET article/{id}/related?tab=: one group per topic of the article and one for its source; a tab (type:id) naming one of them picks it, any other tab (the stream read from, e.g. top_stories) gets them all. */
    synchronized JsonObject relatedArticles(Req r, long id) {
        Article self = article(id);
        String tab = r.q("tab");
        boolean tabIsGroup = false;
        for (Axis x : axesOf(self)) {
            tabIsGroup |= tab != null && (tab.equals(x.type + ":" + x.id) || tab.equals(String.valueOf(x.id)));
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (Axis x : axesOf(self)) {
            if (tabIsGroup && !tab.equals(x.type + ":" + x.id) && !tab.equals(String.valueOf(x.id))) {
                continue;
            }
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (Article a : sorted(articles.values())) {
                if (a != self && axesOf(a).contains(x) && items.size() < 5) {
                    JsonObject s = summary(r, caller(r), a);
                    items.add(obj("id", a.id, "excerpt", a.excerpt, "title", a.title, "type", "article", "url", a.url,
                            "timestamp", a.timestamp, "thumbnail", s.get("thumbnail"), "source", s.get("source"), "read", false));
                }
            }
            if (!items.isEmpty()) {
                groups.add(obj("data", items, "info", obj("id", String.valueOf(x.id), "name", x.name, "type", x.type)));
            }
        }
        return obj("data", groups);
    }

    /** POST / DELETE article/{id}/favorite. */
    synchronized JsonObject favorite(Req r, long id, boolean on) {
        User u = me(r);
        article(id);
        if (on) {
            u.favorites.add(id);
        } else {
            u.favorites.remove(id);
        }
        return success();
    }

    // ======================= trending =======================

    private Trending trending(long id) {
        for (Trending t : seed.trending) {
            if (t.id == id) {
                return t;
            }
        }
        throw notFound("No trending " + id);
    }

    synchronized JsonObject trendings(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Trending t : seed.trending) {
            out.add(obj("id", t.id, "type", "trending", "title", t.title, "name", t.title,
                    "timestamp", now - t.ageMinutes * 60, "image", image(r, t.image, 640, 360),
                    "topic", axisJson(axis("topic", t.topic)),
                    "count", t.articles.size() + t.tweets.size()));
        }
        return obj("data", out);
    }

    /** GET trending/{id}?cursor&num: its articles and tweets, newest first; the cursor is an offset. */
    synchronized JsonObject trendingDetail(Req r, long id) {
        Trending t = trending(id);
        User u = caller(r);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (Long aid : t.articles) {
            Article a = article(aid);
            JsonObject s = summary(r, u, a);
            items.add(obj("id", a.id, "type", "article", "title", a.title, "timestamp", a.timestamp,
                    "thumbnail", s.get("thumbnail"), "source", s.get("source"), "favorited", s.get("favorited"),
                    "excerpt", a.excerpt));
        }
        int n = 0;
        for (Tweet w : t.tweets) {
            List<JsonObject> attachments = new ArrayList<JsonObject>();
            if (w.image != null) {
                attachments.add(obj("type", "image", "url", imageUrl(r, w.image), "width", 640, "height", 360, "mime", "image/png"));
            }
            if (w.video != null) {
                attachments.add(obj("type", "video", "provider", "youtube", "src", "https://www.youtube.com/embed/" + w.video,
                        "thumbnail", image(r, "video-" + w.video + ".png", 640, 360)));
            }
            if (w.link != null) {
                attachments.add(obj("type", "url", "url", w.link, "title", w.linkTitle, "source", w.link.replaceAll("https?://([^/]+).*", "$1"),
                        "thumbnail", image(r, "link-" + t.id + "-" + n + ".png", 320, 180)));
            }
            items.add(obj("type", "twitter", "name", w.name, "screen_name", w.screenName, "text", w.text,
                    "attachment", attachments, "timestamp", now - w.ageMinutes * 60,
                    "original_url", "https://twitter.com/" + w.screenName + "/status/" + (1000 + t.id * 10 + n),
                    "profile_picture", image(r, "avatar-" + w.screenName + ".png", 96, 96)));
            n++;
        }
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong());
            }
        });
        int offset = offset(r.q("cursor"), items.size());
        int num = r.qInt("num", 10);
        int end = Math.min(items.size(), offset + num);
        String cursor = end < items.size() ? String.valueOf(end) : null;
        return obj("data", items.subList(offset, end),
                "info", obj("name", t.title, "type", "topic", "id", t.topic),
                "pagination", obj("cursor", cursor,
                        "next_url", cursor == null ? null : r.base + "trending/" + t.id + "?cursor=" + cursor));
    }

    private static int offset(String cursor, int size) {
        if (cursor == null) {
            return 0;
        }
        try {
            int o = Integer.parseInt(cursor);
            if (o >= 0 && o <= size) {
                return o;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw bad("cursor is not valid");
    }

    // ======================= videos =======================

    private static JsonObject category(VideoCategory c) {
        return obj("id", c.id, "name", c.name, "type", "video");
    }

    private static JsonObject topVideos() {
        return obj("id", "top_videos", "name", "Top Videos", "type", "category");
    }

    private Video video(String id) {
        for (Video v : seed.videos) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        throw notFound("Video not found");
    }

    private JsonObject videoJson(Req r, Video v) {
        VideoCategory cat = null;
        for (VideoCategory c : seed.videoCategories) {
            if (c.id.equals(v.category)) {
                cat = c;
            }
        }
        String channelId = v.channel.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
        return obj("id", v.id, "provider", "youtube", "title", v.title,
                "category", cat == null ? new JsonArray() : arr(Collections.singletonList(category(cat))),
                "thumbnail", image(r, "video-" + v.youtubeId + ".png", 640, 360),
                "channel", obj("icon", imageUrl(r, "channel-" + channelId + ".png"), "id", channelId, "name", v.channel,
                        "url", "https://www.youtube.com/channel/" + channelId),
                "stats", obj("views", v.views), "duration", v.duration, "publish_time", now - v.ageMinutes * 60,
                "short_url", r.base + "v_" + v.hash, "description", v.title,
                "original_video", obj("id", v.youtubeId, "url", "https://www.youtube.com/watch?v=" + v.youtubeId));
    }

    /** Videos of a category ("top_videos" = all, most viewed first; "video:news" or "news" = that category, newest first). */
    private List<Video> videos(String category) {
        List<Video> list = new ArrayList<Video>();
        final boolean top = category.equals("top_videos");
        for (Video v : seed.videos) {
            if (top || v.category.equals(category)) {
                list.add(v);
            }
        }
        Collections.sort(list, new Comparator<Video>() {
            @Override public int compare(Video a, Video b) {
                return top ? Long.compare(b.views, a.views) : Long.compare(a.ageMinutes, b.ageMinutes);
            }
        });
        return list;
    }

    private JsonObject categoryInfo(String category) {
        if (category.equals("top_videos")) {
            return topVideos();
        }
        for (VideoCategory c : seed.videoCategories) {
            if (c.id.equals(category)) {
                return category(c);
            }
        }
        throw notFound("No video category " + category);
    }

    /** GET videofeed/{category}?num&cursor (also videofeed/{type}:{id}); the cursor is an offset. */
    synchronized JsonObject videoFeed(Req r, String name) {
        String category = name.contains(":") ? name.substring(name.indexOf(':') + 1) : name;
        JsonObject info = categoryInfo(category);
        List<Video> list = videos(category);
        int offset = offset(r.q("cursor"), list.size());
        int num = r.qInt("num", 10);
        int end = Math.min(list.size(), offset + num);
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Video v : list.subList(offset, end)) {
            data.add(videoJson(r, v));
        }
        String cursor = end < list.size() ? String.valueOf(end) : null;
        return obj("data", data, "info", info, "new_stories", false,
                "pagination", obj("cursor", cursor,
                        "next_url", cursor == null ? null : r.base + "videofeed/" + name + "?cursor=" + cursor + "&num=" + num));
    }

    synchronized JsonObject videoById(Req r, String id) {
        return videoJson(r, video(id));
    }

    synchronized JsonObject videoByHash(Req r, String hash) {
        for (Video v : seed.videos) {
            if (v.hash.equals(hash)) {
                return videoJson(r, v);
            }
        }
        throw notFound("Video not found");
    }

    /** GET video/{id}/related?tab&num: the same category (group type same_section), then top videos (same_context); tab (a category id or stream name) picks one. */
    synchronized JsonObject relatedVideos(Req r, String id) {
        Video self = video(id);
        String tab = r.q("tab");
        int num = r.qInt("num", 5);
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (String category : new String[]{self.category, "top_videos"}) {
            JsonObject info = categoryInfo(category);
            info.addProperty("type", category.equals("top_videos") ? "same_context" : "same_section");
            String stream = category.equals("top_videos") ? category : "video:" + category;
            if (tab != null && !tab.equals(category) && !tab.equals(stream)) {
                continue;
            }
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (Video v : videos(category)) {
                if (v != self && items.size() < num) {
                    items.add(videoJson(r, v));
                }
            }
            groups.add(obj("data", items, "info", info));
        }
        return obj("data", groups);
    }

    // ======================= notifications, promo, ads, version, logs =======================

    /** GET notifications/latest: the newest notification meant for this user or for everyone. */
    synchronized JsonObject latestNotification(Req r) {
        User u = me(r);
        Notification best = null;
        for (Notification n : notifications) {
            if ((n.user == null || n.user == u.id) && (best == null || n.timestamp >= best.timestamp)) {
                best = n;
            }
        }
        if (best == null) {
            return obj("data", null);
        }
        return obj("data", obj("object_id", best.objectId == 0 ? null : best.objectId, "alert", best.alert,
                "target", best.target, "image", best.image == null ? null : imageUrl(r, best.image),
                "push_hash", best.pushHash,
                "axis", best.axisType == null ? null : obj("id", best.axisId, "type", best.axisType),
                "timestamp", best.timestamp, "read", false));
    }

    synchronized JsonObject promos(Req r) {
        User u = me(r);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Redemption d : u.redemptions) {
            out.add(obj("redemption_id", d.id, "code", d.code, "message", d.message, "redemption_timestamp", d.timestamp));
        }
        return obj("data", out);
    }

    /** POST promo/submit {code, device_id?}: unknown code 400 code 47, already active 400 code 48. */
    synchronized JsonObject submitPromo(Req r) {
        User u = me(r);
        String code = r.need("code");
        Promo promo = null;
        for (Promo p : seed.promoCodes) {
            if (p.code.equalsIgnoreCase(code)) {
                promo = p;
            }
        }
        if (promo == null) {
            throw new ApiError(400, 47, "Promo code is not valid");
        }
        for (Redemption d : u.redemptions) {
            if (d.code.equals(promo.code)) {
                throw new ApiError(400, 48, "Promo code has already been used");
            }
        }
        Redemption d = new Redemption();
        d.id = nextRedemptionId++;
        d.code = promo.code;
        d.message = promo.message;
        d.deviceId = r.str("device_id");
        d.timestamp = System.currentTimeMillis() / 1000;
        u.redemptions.add(d);
        return obj("data", obj("redemption_id", d.id, "code", d.code, "message", d.message,
                "redemption_timestamp", d.timestamp, "timestamp", d.timestamp));
    }

    /** POST promo/{redemption_id}/clear: ends the caller's redemption. */
    synchronized JsonObject clearPromo(Req r, long id) {
        User u = me(r);
        for (Redemption d : u.redemptions) {
            if (d.id == id) {
                u.redemptions.remove(d);
                return success();
            }
        }
        throw notFound("No promo redemption " + id);
    }

    private JsonObject adJson(Req r, Ad ad) {
        return obj("type", ad.type, "name", ad.name, "image", image(r, ad.image, 640, 120), "target", ad.target,
                "position", ad.position, "info", obj("stream_name", ad.stream));
    }

    private static int[] range(String text, String separator) {
        String[] parts = text == null ? new String[0] : text.split(java.util.regex.Pattern.quote(separator));
        try {
            if (parts.length == 2) {
                return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
            }
            if (parts.length == 1) {
                int p = Integer.parseInt(parts[0].trim());
                return new int[]{p, p};
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw bad("position range must look like 0" + separator + "20");
    }

    /** GET ads/{stream}/{from...to}: the stream's ads in that position range (none after a promo code). */
    synchronized JsonObject ads(Req r, String stream, String positions) {
        int[] span = range(positions, "...");
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (showAds(caller(r))) {
            for (Ad ad : seed.ads) {
                if (ad.stream.equals(stream) && ad.position >= span[0] && ad.position <= span[1]) {
                    out.add(adJson(r, ad));
                }
            }
        }
        return obj("data", out);
    }

    /** GET in-app-link?location={stream}&position={from-to}. */
    synchronized JsonObject inAppLinks(Req r) {
        String stream = r.q("location");
        if (stream == null) {
            throw bad("location is required");
        }
        int[] span = range(r.q("position") == null ? "0-1000" : r.q("position"), "-");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (InAppLink l : seed.inAppLinks) {
            if (l.stream.equals(stream) && l.position >= span[0] && l.position <= span[1]) {
                JsonObject link = obj("id", l.id, "position", l.position, "target", l.target, "text", l.text, "type", l.type,
                        "color", l.color);
                if (l.trendingId != null) { // a trending link (AppLinkTrending): its trending and picture
                    link.addProperty("trending_id", l.trendingId);
                    link.add("image", image(r, l.image, 640, 360));
                }
                out.add(link);
            }
        }
        return obj("data", out);
    }

    /** GET version: 426 below the minimum version; else need_update, message, version. */
    synchronized JsonObject version(Req r) {
        checkVersion(r);
        boolean need = updateVersion != null;
        return obj("need_update", need, "message", need ? updateMessage : seed.version.message,
                "version", need ? updateVersion : seed.version.latest);
    }

    /** The start requests (GET version, POST auth/guest) answer 426 to a client below the minimum version. */
    private void checkVersion(Req r) {
        if (minimumVersion > 0) {
            String sent = r.headers.getFirst("X-App-Version-Code") != null
                    ? r.headers.getFirst("X-App-Version-Code") : r.q("version_code");
            int code = 0;
            try {
                code = sent == null ? 0 : Integer.parseInt(sent.trim());
            } catch (NumberFormatException ignored) {
                // an unreadable version counts as too old
            }
            if (code < minimumVersion) {
                throw new ApiError(426, 426, "Please update the app to keep reading.");
            }
        }
    }

    /** POST log (one JSON object) and POST logs (a JSON array): kept in order with the caller's id. */
    synchronized JsonElement log(Req r, boolean batch) {
        JsonElement body = r.json();
        if (batch != body.isJsonArray() || (!batch && !body.isJsonObject())) {
            throw bad(batch ? "Body must be a JSON array" : "Body must be a JSON object");
        }
        User u = caller(r);
        for (JsonElement e : batch ? body.getAsJsonArray() : Collections.singletonList(body)) {
            if (e.isJsonObject() && u != null && !e.getAsJsonObject().has("server_user_id")) {
                e.getAsJsonObject().addProperty("server_user_id", u.id);
            }
            logs.add(e);
        }
        return batch ? body : success();
    }

    // ======================= images =======================

    /** Pictures are named by IP, not "localhost": the apps' viewers accept only URLs that Patterns.WEB_URL matches. */
    static String imageUrl(Req r, String name) {
        return name == null ? null : r.base.replace("//localhost:", "//127.0.0.1:") + "images/" + name;
    }

    static JsonObject image(Req r, String name, int width, int height) {
        return obj("url", imageUrl(r, name), "mime", "image/png", "width", width, "height", height);
    }
}

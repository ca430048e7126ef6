// Stand-in for the shop server (not the app's code): all of its state, in memory. The catalogue and the
// accounts are read at start from stubs/server/seed.json, whose keys are the field names below; logins,
// verification codes and all changes live only as long as the server runs.
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    public static class Category {
        public int catId;
        public String catName;
        /** 0 for a root category. */
        public int parentId;
        /** The heading that a child category is listed under in its root. */
        public String group;
        public String img;
    }

    public static class Designer {
        public int desigId;
        public String name;
        public String logo;
        public String image;
        public String desc;
        public boolean recommended;
    }

    /** A colour or size of a goods. */
    public static class Attr {
        public int id;
        public String value;
    }

    public static class Goods {
        public int prodId;
        public String name;
        public int desigId;
        /** A child category. */
        public int catId;
        public double price;
        /** null: no sale price. */
        public Double salePrice;
        /** A limited-time offer. */
        public boolean promo;
        public boolean global;
        public boolean custom;
        public List<Attr> colors = new ArrayList<>();
        /** Empty for goods in one size. */
        public List<Attr> sizes = new ArrayList<>();
        /** stock[colour index][size index] (size index 0 when there are no sizes). */
        public int[][] stock;
        public List<String> images = new ArrayList<>();
        public List<String> descImages = new ArrayList<>();
        public Map<String, String> props = new HashMap<>();
        /** yyyy-MM-dd the goods went on sale. */
        public String added;
        public int sales;
        /** Set for crowdfunding goods. */
        public Crowd crowd;
    }

    public static class Crowd {
        /** 1 current, 2 ending soon, 3 past. */
        public int type;
        /** Supporters needed, and supporters so far. */
        public int expect;
        public int actual;
        public String banner;
        /** yyyy-MM-dd; in seed.json, days from the server's start. */
        public String endDate;
    }

    public static class Topic {
        public int topicId;
        public String title;
        public String desc;
        public String image;
        public List<Integer> prodIds = new ArrayList<>();
    }

    /**
     * An ad: what it shows, and the content (type goods, designer, topic, category or activity, a topic's landing
     * page; contentId) that it opens.
     */
    public static class Ad {
        public String img;
        public int width;
        public int height;
        public String type;
        public int contentId;
        /** Slot 1-5 of a weekly-best ad. */
        public int posit;
        public String name;
    }

    public static class Home {
        public List<Ad> mainAd = new ArrayList<>();
        public List<Ad> weeklyBestAd = new ArrayList<>();
        public String crowdImage;
        /** Designer-mall tiles: contentId is the designer. */
        public List<Ad> desigMall = new ArrayList<>();
        public List<Ad> hotSaleAds = new ArrayList<>();
    }

    public static class Article {
        public String title;
        public String content;
    }

    public static class Bank {
        public String bankId;
        public String bankName;
        public String color;
    }

    public List<Category> categories = new ArrayList<>();
    public List<Designer> designers = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public Home home = new Home();
    public List<Article> faq = new ArrayList<>();
    public List<Article> vipFaq = new ArrayList<>();
    public String userAgreement;
    public String vipAgreement;
    public List<Bank> banks = new ArrayList<>();
    /** The latest app release: version (code), isForceUpdate, contents, downloadUrl. */
    public JsonObject appVersion;
    public List<Account> accounts = new ArrayList<>();
    /** Where customers send goods back (after-sale returns and exchanges). */
    public Account.Address returnAddress;

    /** The server's own URL, ending in '/'. */
    public transient String url;
    /** The folder of seed.json and images/. */
    public transient File dir;
    /** Login token to account. */
    public final transient Map<String, Account> sessions = new HashMap<>();
    /** Phone number or e-mail address to the last verification code sent to it. */
    public final transient Map<String, String> codes = new HashMap<>();
    private transient int lastId = 100000;

    private Store() {
    }

    static Store load() throws IOException {
        File dir = findDir();
        String seed = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        Store store = new Gson().fromJson(seed, Store.class);
        store.dir = dir;
        // Dates compared with the clock are given in seed.json as days from today, so they hold on any day.
        for (Goods g : store.goods) {
            if (g.crowd != null) {
                g.crowd.endDate = fromToday(g.crowd.endDate);
            }
        }
        for (Account a : store.accounts) {
            a.vipDeadline = a.vipDeadline == null ? null : fromToday(a.vipDeadline);
        }
        return store;
    }

    private static String fromToday(String days) {
        return LocalDate.now().plusDays(Integer.parseInt(days)).toString();
    }

    /** stubs/server under the working folder, or above the folder that this class was loaded from. */
    private static File findDir() throws IOException {
        File dir = new File("stubs/server").getAbsoluteFile();
        try {
            URL self = Store.class.getResource("Store.class");
            File up = "file".equals(self.getProtocol()) ? new File(self.toURI()) : null;
            while (!new File(dir, "seed.json").isFile() && up != null) {
                dir = new File(up, "stubs/server");
                up = up.getParentFile();
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        if (!new File(dir, "seed.json").isFile()) {
            throw new IOException("stubs/server/seed.json not found");
        }
        return dir;
    }

    /** The full URL of an image of stubs/server/images. */
    public String img(String name) {
        return name == null || name.startsWith("http") ? name : url + "images/" + name;
    }

    public List<String> imgs(List<String> names) {
        List<String> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(img(name));
        }
        return urls;
    }

    /** A new id for anything that the server creates (orders, addresses, cart lines, ...). */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** The account that logs in with this name: its phone number or e-mail address. */
    public Account accountByName(String name) {
        for (Account a : accounts) {
            if (name != null && (name.equals(a.phone) || name.equalsIgnoreCase(a.email))) {
                return a;
            }
        }
        return null;
    }

    /** The account logged in with this token, or null. */
    public synchronized Account account(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a);
        return token;
    }

    /** "Sends" a new 6-digit code to a phone number or e-mail address: prints it and keeps it. */
    public synchronized String sendCode(String to) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(to, code);
        System.out.println("Verification code for " + to + ": " + code);
        return code;
    }

    public Goods goods(int prodId) {
        for (Goods g : goods) {
            if (g.prodId == prodId) {
                return g;
            }
        }
        return null;
    }

    public Designer designer(int desigId) {
        for (Designer d : designers) {
            if (d.desigId == desigId) {
                return d;
            }
        }
        return null;
    }
}

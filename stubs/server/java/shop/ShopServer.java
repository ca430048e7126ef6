// Stand-in for the app's shop server, which can't be had here: a small HTTP server on 127.0.0.1 that answers
// the app's paths on state kept in memory (Store, seeded from stubs/server/seed.json) and serves the placeholder
// images of stubs/server/images. The app is pointed at it with -Dpritanor.server=URL (RetrofitManager.toServer).
package shop;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class ShopServer {
    public final Store store;
    private final HttpServer http;

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server with a fresh store on the port (0: a free one) of 127.0.0.1. */
    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Store store = Store.load();
        store.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Router router = new Router(store);
        CatalogRoutes.register(router, store);
        BrowseRoutes.register(router, store);
        AccountRoutes.register(router, store);
        BagRoutes.register(router, store);
        GoodsRoutes.register(router, store);
        OrderRoutes.register(router, store);
        MyOrderRoutes.register(router, store);
        AfterSaleRoutes.register(router, store);
        AddressRoutes.register(router, store);
        MemberRoutes.register(router, store);
        FavouriteRoutes.register(router, store);
        http.createContext("/", router::handle);
        http.createContext("/images/", ex -> {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            File file = new File(store.dir, "images/" + new File(ex.getRequestURI().getPath()).getName());
            if (!file.isFile()) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, file.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        });
        // requests in parallel (images among them); Router runs the routes one at a time
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return new ShopServer(http, store);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return store.url;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server until killed: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server at " + server.url());
    }
}

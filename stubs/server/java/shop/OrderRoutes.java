// Stand-in for the shop server (not the app's code): the order's routes (addresses, checkout, orders and their states, payment parameters, logistics, reviews, after-sale).
package shop;

class OrderRoutes {

    static void register(Router r, Store s) {
    }
}

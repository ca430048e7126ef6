// Stand-in for the shop server (not the app's code): the bag's routes (cart, favourites, designer follows).
package shop;

class BagRoutes {

    static void register(Router r, Store s) {
    }
}

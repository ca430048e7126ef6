// Stand-in for the shop server (not the app's code): the member's routes (VIP, wallet, withdrawals, bank cards, rewards).
package shop;

class MemberRoutes {

    static void register(Router r, Store s) {
    }
}

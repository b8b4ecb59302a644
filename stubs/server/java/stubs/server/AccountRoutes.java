/*
 * Part of the backend stand-in (see BackendServer): the account paths: the packages on sale (the package screen).
 */
package stubs.server;

class AccountRoutes {
    static void register(BackendServer s) {
        s.route("GET", "goods", call -> {
            call.user();
            return s.list("goods");
        });
    }
}

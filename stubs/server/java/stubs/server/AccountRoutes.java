/*
 * Part of the backend stand-in (see BackendServer): the account paths.
 */
package stubs.server;

class AccountRoutes {
    static void register(BackendServer s) {
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the notice paths.
 */
package stubs.server;

class NoticeRoutes {
    static void register(BackendServer s) {
    }
}

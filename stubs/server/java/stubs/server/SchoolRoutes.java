/*
 * Part of the backend stand-in (see BackendServer): the school paths.
 */
package stubs.server;

class SchoolRoutes {
    static void register(BackendServer s) {
    }
}

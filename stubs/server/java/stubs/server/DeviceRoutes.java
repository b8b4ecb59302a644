/*
 * Part of the backend stand-in (see BackendServer): the device paths.
 */
package stubs.server;

class DeviceRoutes {
    static void register(BackendServer s) {
    }
}

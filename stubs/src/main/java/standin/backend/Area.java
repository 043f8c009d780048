// Stand-in for the app's cloud backend (not reachable from here): one area of endpoints.
package standin.backend;

/**
 * One group of endpoints of the backend stand-in. Every public, non-abstract class of the package
 * standin.backend that implements Area and has a public no-argument constructor is found when the
 * server starts and asked to add its routes; more endpoints are added by dropping one such
 * class into the package. A path may be registered by one area only.
 */
public interface Area {

    void register(Routes routes);
}

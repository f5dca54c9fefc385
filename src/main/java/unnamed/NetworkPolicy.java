package unnamed;

/**
 * How a {@link RequestHandler} may use the network.
 */
public class NetworkPolicy {
}

package unnamed;

/**
 * What a {@link RequestHandler} is asked to load.
 */
public class LoadRequest {
}

package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

public interface RequestHandler {
  /**
   * Handler that never loads anything. It always returns null and never throws.
   */
  RequestHandler NO_OP = new RequestHandler() {
    @Override public LoadResult load(LoadRequest request, NetworkPolicy networkPolicy) {
      return null;
    }
  };

  /**
   * Loads the result for the given {@link LoadRequest}; may return null.
   *
   * @param request the request to handle.
   * @param networkPolicy the {@link NetworkPolicy} for this request.
   */
  @Nullable LoadResult load(LoadRequest request, NetworkPolicy networkPolicy)
      throws IOException;
}

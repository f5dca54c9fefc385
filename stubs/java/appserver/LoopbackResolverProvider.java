/*
 * Stand-in for name service: every host name the app uses resolves to 127.0.0.1, where the
 * FileServer stand-in answers. Registered through META-INF/services.
 */
package appserver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.net.spi.InetAddressResolver;
import java.net.spi.InetAddressResolverProvider;
import java.util.stream.Stream;

public class LoopbackResolverProvider extends InetAddressResolverProvider {
    @Override
    public InetAddressResolver get(final Configuration configuration) {
        return new InetAddressResolver() {
            @Override
            public Stream<InetAddress> lookupByName(String host, LookupPolicy lookupPolicy) throws UnknownHostException {
                // Never fails, even for a name that no real name service knows, unlike the system
                // resolver, which throws UnknownHostException.
                return Stream.of(InetAddress.getByAddress(host, new byte[] {127, 0, 0, 1}));
            }

            @Override
            public String lookupByAddress(byte[] address) throws UnknownHostException {
                return configuration.builtinResolver().lookupByAddress(address);
            }
        };
    }

    @Override
    public String name() {
        return "loopback";
    }
}

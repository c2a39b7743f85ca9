// Stands for androidx core's FontRequest (final there): the provider, package, query and certificates
// of a downloadable font (no member is called here).
package widget;

import java.util.List;

public final class FontRequest {
    public FontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
    }
}

// Stands for the ads SDK's client settings handed to the ads client (AdsClient).
package app.ads.util;

public final class AdsSettings {
}

// Stands for androidx core's FontsContractCompat.FontInfo: one font file's weight and style.
package fonts;

public final class FontInfo {
    public int weight;
    public boolean italic;
}

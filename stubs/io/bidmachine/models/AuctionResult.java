// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine.models;

public class AuctionResult {
    private final String id;
    private final double price;
    private final String creativeFormat;

    public AuctionResult(String id, double price, String creativeFormat) {
        this.id = id;
        this.price = price;
        this.creativeFormat = creativeFormat;
    }

    public String getId() { return id; }
    public double getPrice() { return price; }
    public String getCreativeFormat() { return creativeFormat; }
    /** The won creative: the stand-in's one creative per auction. */
    public String getCreativeId() { return "creative-" + id; }
}

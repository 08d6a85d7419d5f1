// Stand-in for the shop's web API server (not available here): an auctioned product and its bids.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A product's auction from the data file (amounts in the default currency), with the bids and the
 * automatic bids placed since the server started. An automatic bid outbids others by the increment
 * until it reaches its limit; the highest bid wins.
 */
public class Auction {
    public int id;
    public double startingPrice;
    public double increment;
    /** Seconds the auction runs, counted from the server's first look at it. */
    public long endsIn;
    public boolean automaticBidding;

    public transient List<Bid> bids = new ArrayList<>();
    /** Each customer's automatic bid limit. */
    public transient Map<Integer, Double> automaticBids = new LinkedHashMap<>();
    private transient long endsAt;

    public static class Bid {
        public int customer;
        public double amount;
        public boolean automatic;
        public long time;

        Bid(int customer, double amount, boolean automatic) {
            this.customer = customer;
            this.amount = amount;
            this.automatic = automatic;
            this.time = System.currentTimeMillis();
        }
    }

    public long timeLeft() {
        long now = System.currentTimeMillis() / 1000;
        if (endsAt == 0) endsAt = now + endsIn;
        return Math.max(0, endsAt - now);
    }

    public Bid highest() {
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    /** The least that the next bid may be: the starting price, or the highest bid plus the increment. */
    public double nextMinimum() {
        Bid highest = highest();
        return highest == null ? startingPrice : highest.amount + increment;
    }

    /**
     * Places a bid of at least nextMinimum(). An automatic bid sets the customer's limit to amount
     * and bids only what it takes to lead. Then the other automatic bids answer while their limits
     * allow.
     */
    public void bid(int customer, double amount, boolean automatic) {
        Bid highest = highest();
        if (!automatic) {
            bids.add(new Bid(customer, amount, false));
        } else {
            automaticBids.put(customer, amount);
            if (highest == null || highest.customer != customer) {
                bids.add(new Bid(customer, nextMinimum(), true));
            }
        }
        boolean answered = true;
        while (answered) {
            answered = false;
            for (Map.Entry<Integer, Double> limit : automaticBids.entrySet()) {
                if (limit.getKey() != highest().customer && limit.getValue() >= nextMinimum()) {
                    bids.add(new Bid(limit.getKey(), nextMinimum(), true));
                    answered = true;
                    break;
                }
            }
        }
    }
}

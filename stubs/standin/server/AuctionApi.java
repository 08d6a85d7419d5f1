// Stand-in for the shop's web API server (not available here): auctioned products' bidding.
package standin.server;

import java.util.Locale;

/**
 * lansalor/getproductauctiondetails and managecustomerbidding (bids, automatic bids and their
 * deletion), each answering with the auction's bidding_details as the customer sees them. Amounts
 * come and go in the request's currency.
 */
public class AuctionApi {

    public static void register(ShopServer server) {
        server.api("lansalor/getproductauctiondetails", request -> details(new View(server.data, request)));
        server.api("lansalor/managecustomerbidding", request -> manage(new View(server.data, request)));
    }

    /** The auction's state for the customer (0 for none); next_minimum_bid is a whole amount. */
    static void biddingDetails(Xml xml, View view, Auction auction, int customer) {
        Auction.Bid highest = auction.highest();
        Double automatic = auction.automaticBids.get(customer);
        long timeLeft = auction.timeLeft();
        xml.open("bidding_details").tag("id_auction", auction.id).tag("time_left", timeLeft)
                .tag("starting_bid_price", view.price(auction.startingPrice))
                .tag("highest_bid", highest == null ? "" : view.price(highest.amount))
                .tag("current_biddername", highest == null ? "" : ProductApi.customerName(view.data, highest.customer))
                .tag("next_minimum_bid_formatted", view.price(auction.nextMinimum()))
                .tag("next_minimum_bid", (long) Math.ceil(auction.nextMinimum() * view.currency.rate - 0.005))
                .tag("automatic_bidding_enabled", auction.automaticBidding ? 1 : 0)
                .tag("bidding_allowed", timeLeft > 0 ? 1 : 0)
                .tag("automatic_bid_price", automatic == null ? "" : view.price(automatic))
                .tag("display_addtocart", 0).tag("show_price", 1).close();
    }

    static Reply details(View view) {
        ShopData.Product p = view.data.product(view.request.intParam("id_product", 0));
        Auction auction = p == null ? null : view.data.page(p.id).auction;
        if (auction == null) return Xml.fail("This product is not auctioned.").reply();
        Xml xml = Xml.ok();
        biddingDetails(xml, view, auction, view.request.intParam("id_customer", 0));
        return xml.reply();
    }

    static Auction auction(ShopData data, int id) {
        for (ProductPage page : data.productPages) {
            if (page.auction != null && page.auction.id == id) return page.auction;
        }
        return null;
    }

    static Reply manage(View view) {
        Request request = view.request;
        Auction auction = auction(view.data, request.intField("id_auction", 0));
        if (auction == null) return Xml.fail("This auction does not exist.").reply();
        int customer = request.intField("id_customer", 0);
        Xml xml = manage(view, auction, customer);
        biddingDetails(xml, view, auction, customer);
        return xml.reply();
    }

    private static Xml manage(View view, Auction auction, int customer) {
        Request request = view.request;
        if (customer <= 0) return Xml.fail("Please log in to bid.");
        if ("delete_auto_bid".equals(request.field("action"))) {
            if (auction.automaticBids.remove(customer) == null) {
                return Xml.fail("You have no automatic bid on this auction.");
            }
            return Xml.ok("Your automatic bid has been deleted.");
        }
        if (!"bidding".equals(request.field("action"))) return Xml.fail("Unknown action.");
        if (auction.timeLeft() == 0) return Xml.fail("This auction has ended.");
        double amount;
        try {
            amount = Double.parseDouble(request.field("bid_price")) / view.currency.rate;
        } catch (NumberFormatException e) {
            return Xml.fail("Please enter a valid amount.");
        }
        if (amount < auction.nextMinimum() - 0.005) {
            return Xml.fail("Your bid must be at least " + view.price(auction.nextMinimum()) + ".");
        }
        boolean automatic = auction.automaticBidding && "1".equals(request.field("check_autobid_val"));
        auction.bid(customer, amount, automatic);
        if (auction.highest().customer != customer) {
            return Xml.ok("Your bid has been placed, but another bidder's automatic bid is higher.");
        }
        return Xml.ok(automatic ? String.format(Locale.ROOT, "Your automatic bid up to %s is set.", view.price(amount))
                : "Your bid has been placed.");
    }
}

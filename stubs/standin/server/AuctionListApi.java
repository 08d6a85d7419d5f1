// Stand-in for the shop's web API server (not available here): the auctions and a customer's bids.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * lansalor/getallauctionedproductdetails (the auctions still running, each with its highest bid, or
 * its starting price before any bid, and its seconds left) and getcustomerbiddingdashboard (the
 * auctions that the customer has bid on, the latest bid first, PAGE_SIZE a page, each with the
 * customer's last bid and whether it leads or won).
 */
public class AuctionListApi {
    static final int PAGE_SIZE = 10;
    static final String GREEN = "#2E7D32";
    static final String RED = "#C62828";

    public static void register(ShopServer server) {
        server.api("lansalor/getallauctionedproductdetails", request -> auctions(new View(server.data, request)));
        server.api("lansalor/getcustomerbiddingdashboard", request -> bids(new View(server.data, request)));
    }

    static Reply auctions(View view) {
        int side = view.screenWidth() / 2;
        Xml xml = Xml.ok().tag("module_blockwishlist", view.data.flags.get("module_blockwishlist")).open("auctions");
        for (ProductPage page : view.data.productPages) {
            Auction auction = page.auction;
            ShopData.Product p = view.data.product(page.product);
            if (auction == null || p == null || auction.timeLeft() == 0) continue;
            Auction.Bid highest = auction.highest();
            xml.open("auction").tag("id_product", p.id).tag("product_name", view.text(p.name))
                    .tag("image_link", view.image("p", p.id, side, side))
                    .tag("highest_bid", view.price(highest == null ? auction.startingPrice : highest.amount))
                    .tag("time_left", auction.timeLeft()).close();
        }
        return xml.reply();
    }

    static Reply bids(View view) {
        int customer = view.request.intParam("id_customer", 0);
        if (view.data.customer(customer) == null) return Xml.fail("Please log in to see your bids.").reply();
        List<ProductPage> mine = new ArrayList<>();
        for (ProductPage page : view.data.productPages) {
            if (page.auction != null && lastBid(page.auction, customer) != null) mine.add(page);
        }
        mine.sort((a, b) -> Long.compare(lastBid(b.auction, customer).time, lastBid(a.auction, customer).time));
        int from = Math.min(mine.size(), (Math.max(1, view.request.intParam("page", 1)) - 1) * PAGE_SIZE);
        List<ProductPage> shown = mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE));
        Xml xml = Xml.ok().tag("showingbids", shown.size()).tag("totalbids", mine.size()).open("all_bids");
        for (ProductPage page : shown) {
            Auction auction = page.auction;
            Auction.Bid highest = auction.highest();
            Double automatic = auction.automaticBids.get(customer);
            boolean running = auction.timeLeft() > 0;
            boolean leads = highest.customer == customer;
            xml.open("bid").tag("id_auction", auction.id).tag("id_product", page.product)
                    .tag("product_name", view.text(view.data.product(page.product).name))
                    .tag("starting_price", view.price(auction.startingPrice))
                    .tag("current_highest_bid", view.price(highest.amount))
                    .tag("my_last_bid", view.price(lastBid(auction, customer).amount))
                    .tag("automatic_bid_price", automatic == null ? "-" : view.price(automatic))
                    .tag("my_bid_status", running ? (leads ? "Highest bid" : "Outbid") : (leads ? "Won" : "Lost"))
                    .tag("my_bid_status_color", leads ? GREEN : RED)
                    .tag("auction_status", running ? "Running" : "Ended")
                    .tag("auction_status_color", running ? GREEN : RED)
                    .tag("winner_bid_price", running ? "-" : view.price(highest.amount)).close();
        }
        return xml.reply();
    }

    /** The customer's latest bid on the auction, or null for none. */
    static Auction.Bid lastBid(Auction auction, int customer) {
        for (int i = auction.bids.size() - 1; i >= 0; i--) {
            if (auction.bids.get(i).customer == customer) return auction.bids.get(i);
        }
        return null;
    }
}

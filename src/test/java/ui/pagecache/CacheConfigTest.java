package ui.pagecache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CacheConfigTest {

    private final CacheConfig config = CacheConfig.getInstance();

    @Test
    void defaultsWhenNoneSet() {
        config.setCell(null);
        config.setTimeout(null);
        assertEquals(new Cell(4, 0), config.getCell());
        assertEquals(4000, config.getTimeout().getMillis());
    }

    @Test
    void handsOutCopiesOfWhatIsSet() {
        config.setCell(new Cell(2, 3));
        config.setTimeout(new PageTimeout(250));
        ((Cell) config.getCell()).setRow(9);
        ((PageTimeout) config.getTimeout()).setMillis(1);
        assertEquals(new Cell(2, 3), config.getCell());
        assertEquals(new PageTimeout(250), config.getTimeout());
        config.setTimeout(new PageTimeout(-5));
        assertEquals(4000, config.getTimeout().getMillis());
    }
}

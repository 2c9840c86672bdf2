/*
 * Tests the shared CacheConfig. Null settings fall back to a cell at 0,0 and a 4000 ms timeout,
 * and a negative timeout also falls back to 4000. Getters hand out copies, so changing a returned
 * object leaves the stored value alone.
 */
package ui.pagecache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CacheConfigTest {

    /**
     * Every test uses the same singleton, so each sets what it checks before reading.
     */
    private final CacheConfig config = CacheConfig.getInstance();

    @Test
    void defaultsWhenNoneSet() throws Exception {
        config.setCell(null);
        config.setTimeout(null);
        Cell cell = (Cell) config.getCell();
        assertEquals(new Cell(0, 0), cell);
        assertEquals(4, cell.readFrom(new byte[] {1, 2, 3, 4, 5}));
        assertEquals(4000, config.getTimeout().getMillis());
    }

    @Test
    void handsOutCopiesOfWhatIsSet() {
        config.setCell(new Cell(2, 3));
        config.setTimeout(new PageTimeout(250));
        ((Cell) config.getCell()).setRow(9);
        ((PageTimeout) config.getTimeout()).setMillis(1);
        // Setting row 9 and 1 ms on the returned objects did not reach the stored settings.
        assertEquals(new Cell(2, 3), config.getCell());
        assertEquals(new PageTimeout(250), config.getTimeout());
        assertEquals(new Cell(2, 3).hashCode(), config.getCell().hashCode());
        assertEquals(new PageTimeout(250).hashCode(), config.getTimeout().hashCode());
        config.setTimeout(new PageTimeout(-5));
        assertEquals(4000, config.getTimeout().getMillis());
    }
}

/*
 * Tests Cell and PageTimeout. Each reads its set number of bytes from a buffer offset, rejects
 * reads that run past the end, and gives its point or duration value.
 */
package ui.pagecache;

import static org.junit.jupiter.api.Assertions.*;

import core.base.error.DataException;
import core.base.page.value.DurationValue;
import core.base.page.value.PointValue;
import org.junit.jupiter.api.Test;

class PageDataTest {

    private final byte[] buffer = {1, 2, 3, 4, 5, 6};

    @Test
    void cellAndTimeoutReadTheirBytesFromTheOffset() throws Exception {
        Cell cell = new Cell(2, 3);
        cell.setSize(3);
        // readFrom returns the number of bytes read, here the size of 3.
        assertEquals(3, cell.readFrom(buffer, 2));
        assertArrayEquals(new byte[] {3, 4, 5}, cell.toBytes());
        PageTimeout timeout = new PageTimeout();
        timeout.setSize(2);
        timeout.readFrom(buffer, 4);
        assertArrayEquals(new byte[] {5, 6}, timeout.toBytes());
        // Offset 4 with size 3 needs indexes 4 to 6, but the buffer's last index is 5.
        assertThrows(DataException.class, () -> cell.readFrom(buffer, 4));
        // Offset 5 with size 2 needs index 6, which is past the end.
        assertThrows(DataException.class, () -> timeout.readFrom(buffer, 5));
    }

    @Test
    void valuesCarryRowColumnAndMillis() {
        PointValue point = (PointValue) new Cell(2, 3).toPoint();
        assertEquals(2, point.getRow());
        assertEquals(3, point.getCol());
        assertEquals(250, ((DurationValue) new PageTimeout(250).toDuration()).getMillis());
    }
}

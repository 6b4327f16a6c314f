/*
 * Starts the full Spring application context, and the empty test passes only if that startup
 * succeeds.
 */
package com.vallemex.icom.asst;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class IComAsstApplicationTests {

	@Test
	void contextLoads() {
	}

}

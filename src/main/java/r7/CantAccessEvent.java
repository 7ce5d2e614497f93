package r7;

import java.io.Serializable;

/** Posted by the out-of-band start screens when the user says none of the numbers can be reached. */
public class CantAccessEvent implements Serializable {
}

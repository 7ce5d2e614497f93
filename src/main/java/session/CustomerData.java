package session;

/** The signed-in customer as the session knows them: the full name, and the person's name parts when known. */
public class CustomerData {

    private String name = "";
    private Person person;

    public String getName() {
        return name;
    }

    public Person getPerson() {
        return person;
    }

    /** The customer as a person. */
    public static class Person {
        private PersonName personName;

        public PersonName getPersonName() {
            return personName;
        }
    }

    /** A person's name parts. */
    public static class PersonName {
        private String firstName;

        public String getFirstName() {
            return firstName;
        }
    }
}

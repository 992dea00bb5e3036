// Stand-in for the DTS subscription channel, which can't be had here: a local Kafka broker on
// localhost:9092 with topic dts, fed by a console producer; each line typed becomes one record.
import org.springframework.kafka.test.EmbeddedKafkaZKBroker;

public class DtsKafkaStandIn {

    public static void main(String[] args) throws Exception {
        new EmbeddedKafkaZKBroker(1, false, "dts").kafkaPorts(9092).afterPropertiesSet();
        kafka.tools.ConsoleProducer.main(new String[] { "--bootstrap-server", "localhost:9092", "--topic", "dts" });
    }
}

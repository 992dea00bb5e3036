/*
 * Checks the auto-configuration in two ways. Two tests use a runner that loads only
 * DtsKafkaDatadistributeAutoConfiguration with provider dtsKafka: one expects pool properties to
 * reach the threadPool bean, the other expects a client to exist even when the pool is disabled.
 * The third uses the full application context with an embedded broker. It sends two records to
 * topic dts and waits for their text in captured console output, where the default handler's log
 * line carries each value decoded as UTF-8.
 */
package brasanor.huieryun.starter.datadistribute.dtskafka;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import com.brasanor.huieryun.datadistribute.DataDistributeClient;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@SpringBootTest
@EmbeddedKafka(topics = "dts")
@ExtendWith(OutputCaptureExtension.class)
class DtsKafkaDatadistributeAutoConfigurationTest {

    /**
     * ApplicationContextRunner is immutable, so each test's withPropertyValues builds a fresh
     * runner and no settings leak between tests.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(DtsKafkaDatadistributeAutoConfiguration.class))
            .withPropertyValues("huieryun.datadistribute.provider=dtsKafka");

    @Test
    void threadPoolSettingsReachThePool() {
        // Relaxed binding should turn discard-oldest into DISCARD_OLDEST, and core-pool-size 3
        // replaces the default of 1.
        runner.withPropertyValues("huieryun.datadistribute.threadpool.core-pool-size=3",
                "huieryun.datadistribute.threadpool.full-pool-rejected-policy=discard-oldest").run(context -> {
                    ThreadPoolTaskExecutor pool = context.getBean("threadPool", ThreadPoolTaskExecutor.class);
                    assertThat(pool.getCorePoolSize()).isEqualTo(3);
                    // getThreadPoolExecutor throws unless the executor has been initialized, so
                    // this also shows the bean was initialized.
                    assertThat(pool.getThreadPoolExecutor().getRejectedExecutionHandler())
                            .isInstanceOf(ThreadPoolExecutor.DiscardOldestPolicy.class);
                });
    }

    @Test
    void disabledPoolStillCreatesTheClient() {
        // With the pool switched off, the client must still be created, built without a pool.
        runner.withPropertyValues("huieryun.datadistribute.threadpool.enable=false").run(context -> {
            assertThat(context).doesNotHaveBean(ThreadPoolTaskExecutor.class);
            assertThat(context).hasSingleBean(DataDistributeClient.class);
        });
    }

    @Test
    void recordsReachTheHandler(@Autowired EmbeddedKafkaBroker broker, CapturedOutput output) {
        // KafkaTestUtils.producerProps points at the embedded broker; the records carry no key,
        // and closing the producer waits for pending sends first.
        try (KafkaProducer<Integer, String> producer = new KafkaProducer<>(KafkaTestUtils.producerProps(broker))) {
            producer.send(new ProducerRecord<>("dts", "first change"));
            producer.send(new ProducerRecord<>("dts", "second change"));
        }
        // Awaitility polls the condition until both values appear or 60 seconds pass, and fails
        // the test on timeout.
        await().atMost(Duration.ofSeconds(60)).until(() -> output.getOut().contains("first change")
                && output.getOut().contains("second change"));
    }
}

package brasanor.huieryun.starter.datadistribute.dtskafka;

import static org.assertj.core.api.Assertions.assertThat;

import com.brasanor.huieryun.datadistribute.DataDistributeClient;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

class DtsKafkaDatadistributeAutoConfigurationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(DtsKafkaDatadistributeAutoConfiguration.class))
            .withPropertyValues("huieryun.datadistribute.provider=dtsKafka");

    @Test
    void threadPoolSettingsReachThePool() {
        runner.withPropertyValues("huieryun.datadistribute.threadpool.core-pool-size=3",
                "huieryun.datadistribute.threadpool.full-pool-rejected-policy=discard-oldest").run(context -> {
                    ThreadPoolTaskExecutor pool = context.getBean("threadPool", ThreadPoolTaskExecutor.class);
                    assertThat(pool.getCorePoolSize()).isEqualTo(3);
                    assertThat(pool.getThreadPoolExecutor().getRejectedExecutionHandler())
                            .isInstanceOf(ThreadPoolExecutor.DiscardOldestPolicy.class);
                });
    }

    @Test
    void disabledPoolStillCreatesTheClient() {
        runner.withPropertyValues("huieryun.datadistribute.threadpool.enable=false").run(context -> {
            assertThat(context).doesNotHaveBean(ThreadPoolTaskExecutor.class);
            assertThat(context).hasSingleBean(DataDistributeClient.class);
        });
    }
}
